package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Four slots, null until set.
 */
public final class CardViewHolder {
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView fourthText;

	/**
	 * @return the fourthText
	 */
	public TextView getFourthText() {
		return fourthText;
	}

	/**
	 * @param textView
	 *            the fourthText to set
	 */
	public void setFourthText(TextView textView) {
		this.fourthText = textView;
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

	public void setThirdText(TextView thirdText) {
		this.thirdText = thirdText;
	}
}
