package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Holds six TextView slots, null until set.
 */
public final class SixViewHolder {

	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView fourthText;
	private TextView fifthText;
	private TextView sixthText;

	/**
	 * @return the sixthText
	 */
	public TextView getSixthText() {
		return sixthText;
	}

	/**
	 * @param sixthText
	 *            the sixthText to set
	 */
	public void setSixthText(TextView sixthText) {
		this.sixthText = sixthText;
	}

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

	/**
	 * @return the fourthText
	 */
	public TextView getFourthText() {
		return fourthText;
	}

	/**
	 * @param fourthText
	 *            the fourthText to set
	 */
	public void setFourthText(TextView fourthText) {
		this.fourthText = fourthText;
	}

	/**
	 * @return the fifthText
	 */
	public TextView getFifthText() {
		return fifthText;
	}

	/**
	 * @param fifthText
	 *            the fifthText to set
	 */
	public void setFifthText(TextView fifthText) {
		this.fifthText = fifthText;
	}

}
