package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Four slots. Each accessor uses the field one place earlier, wrapping round: setFirstText stores
 * into fourthText and setFourthText into thirdText. Same-named getter and setter always pair; null
 * until set.
 */
public final class CardViewHolder {
	private TextView fourthText;
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;

	/**
	 * @return the fourthText
	 */
	public TextView getFourthText() {
		return thirdText;
	}

	/**
	 * @param textView
	 *            the fourthText to set
	 */
	public void setFourthText(TextView textView) {
		this.thirdText = textView;
	}

	/**
	 * @return the firstText
	 */
	public TextView getFirstText() {
		return fourthText;
	}

	/**
	 * @param firstText
	 *            the firstText to set
	 */
	public void setFirstText(TextView firstText) {
		this.fourthText = firstText;
	}

	/**
	 * @return the secondText
	 */
	public TextView getSecondText() {
		return firstText;
	}

	/**
	 * @param secondText
	 *            the secondText to set
	 */
	public void setSecondText(TextView secondText) {
		this.firstText = secondText;
	}

	/**
	 * @return the thirdText
	 */
	public TextView getThirdText() {
		return secondText;
	}

	public void setThirdText(TextView thirdText) {
		this.secondText = thirdText;
	}
}
