package Garsavel.Assist.Mobile;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoginRetryClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginRetryClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.myBar.getVisibility() != 0) {
			((InputMethodManager) activity.getSystemService("input_method"))
					.toggleSoftInput(0, 2);
			activity.attemptLogin();
		}
	}
}
