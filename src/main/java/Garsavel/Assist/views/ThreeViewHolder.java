package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Holds three TextView references supplied by the caller. Each getter returns what its same-named
 * setter stored, or null before that.
 */
public final class ThreeViewHolder {

	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;

	/**
	 * @return the firstText
	 */
	public TextView getFirstText() {
		return firstText;
	}

	/**
	 * @param firstText
	 *            the firstText to set
	 */
	public void setFirstText(TextView firstText) {
		this.firstText = firstText;
	}

	/**
	 * @return the secondText
	 */
	public TextView getSecondText() {
		return secondText;
	}

	/**
	 * @param secondText
	 *            the secondText to set
	 */
	public void setSecondText(TextView secondText) {
		this.secondText = secondText;
	}

	/**
	 * @return the thirdText
	 */
	public TextView getThirdText() {
		return thirdText;
	}

	/**
	 * @param thirdText
	 *            the thirdText to set
	 */
	public void setThirdText(TextView thirdText) {
		this.thirdText = thirdText;
	}

}
