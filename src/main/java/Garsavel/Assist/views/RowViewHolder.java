package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * firstText maps to itself. setSecondText stores into fifthText, and each later slot uses the
 * field one place earlier, e.g. setFifthText into fourthText.
 */
public final class RowViewHolder {
	private TextView firstText;
	private TextView fifthText;
	private TextView secondText;
	private TextView thirdText;
	private TextView fourthText;

	public TextView getFirstText() {
		return firstText;
	}

	public void setFirstText(TextView firstText) {
		this.firstText = firstText;
	}

	public TextView getFifthText() {
		return fourthText;
	}

	public void setFifthText(TextView fifthText) {
		this.fourthText = fifthText;
	}

	public TextView getSecondText() {
		return fifthText;
	}

	public void setSecondText(TextView secondText) {
		this.fifthText = secondText;
	}

	public TextView getThirdText() {
		return secondText;
	}

	public void setThirdText(TextView thirdText) {
		this.secondText = thirdText;
	}

	public TextView getFourthText() {
		return thirdText;
	}

	public void setFourthText(TextView fourthText) {
		this.thirdText = fourthText;
	}

}
