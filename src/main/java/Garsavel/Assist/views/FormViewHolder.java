/*
 * Holds six TextView references that callers fill through the setters and read back through the
 * getters. Each slot keeps whatever object was last passed to it, including null.
 */
package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Six slots, null until set.
 */
public final class FormViewHolder {
	/**
	 * Each field is written only by its own setter, so a getter returns null until that setter has
	 * run; nothing here checks a slot before it is read.
	 */
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView fourthText;
	private TextView fifthText;
	private TextView sixthText;

	public TextView getSixthText() {
		return sixthText;
	}

	public void setSixthText(TextView sixthText) {
		this.sixthText = sixthText;
	}

	public TextView getFirstText() {
		return firstText;
	}

	public void setFirstText(TextView firstText) {
		this.firstText = firstText;
	}

	public TextView getSecondText() {
		return secondText;
	}

	public void setSecondText(TextView secondText) {
		this.secondText = secondText;
	}

	public TextView getThirdText() {
		return thirdText;
	}

	public void setThirdText(TextView thirdText) {
		this.thirdText = thirdText;
	}

	public TextView getFourthText() {
		return fourthText;
	}

	public void setFourthText(TextView fourthText) {
		this.fourthText = fourthText;
	}

	public TextView getFifthText() {
		return fifthText;
	}

	public void setFifthText(TextView fifthText) {
		this.fifthText = fifthText;
	}
}
