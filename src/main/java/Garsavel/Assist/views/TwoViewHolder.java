package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Holds two TextView references set from outside. Either getter returns null until its setter has
 * run.
 */
public final class TwoViewHolder {
	private TextView firstText;
	private TextView secondText;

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

	/**
	 * @return the secondText
	 */
	public TextView getSecondText() {
		return secondText;
	}

	/**
	 * @param textView
	 *            the secondText to set
	 */
	public void setSecondText(TextView textView) {
		this.secondText = textView;
	}
}
