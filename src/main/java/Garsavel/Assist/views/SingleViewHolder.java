package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Holds one TextView; getFirstText returns null until setFirstText runs.
 */
public final class SingleViewHolder {
	private TextView firstText;

	/**
	 * @return the firstText
	 */
	public TextView getFirstText() {
		return firstText;
	}

	/**
	 * @param textView
	 *            the firstText to set
	 */
	public void setFirstText(TextView textView) {
		this.firstText = textView;
	}
}
