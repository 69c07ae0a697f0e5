/*
 * Holds five TextView references, each written by its own setter and returned unchanged by its
 * getter.
 */
package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Five slots, null until set.
 */
public final class RowViewHolder {
	/**
	 * A setter may be called again to replace a slot, or called with null to clear it.
	 */
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView fourthText;
	private TextView fifthText;

	public TextView getFirstText() {
		return firstText;
	}

	public void setFirstText(TextView firstText) {
		this.firstText = firstText;
	}

	/**
	 * The fifth slot's accessors sit between the first and second slots' accessors, and this order
	 * has no effect on behaviour.
	 */
	public TextView getFifthText() {
		return fifthText;
	}

	public void setFifthText(TextView fifthText) {
		this.fifthText = fifthText;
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

}
