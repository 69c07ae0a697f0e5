package Garsavel.Assist.views;

import android.widget.TextView;

/**
 * Six slots. Each accessor uses the field one place earlier, wrapping round: setFirstText stores
 * into sixthText and setSixthText into fifthText. Same-named pairs always match.
 */
public final class FormViewHolder {
	private TextView sixthText;
	private TextView firstText;
	private TextView secondText;
	private TextView thirdText;
	private TextView fourthText;
	private TextView fifthText;

	public TextView getSixthText() {
		return fifthText;
	}

	public void setSixthText(TextView sixthText) {
		this.fifthText = sixthText;
	}

	public TextView getFirstText() {
		return sixthText;
	}

	public void setFirstText(TextView firstText) {
		this.sixthText = firstText;
	}

	public TextView getSecondText() {
		return firstText;
	}

	public void setSecondText(TextView secondText) {
		this.firstText = secondText;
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

	public TextView getFifthText() {
		return fourthText;
	}

	public void setFifthText(TextView fifthText) {
		this.fourthText = fifthText;
	}
}
