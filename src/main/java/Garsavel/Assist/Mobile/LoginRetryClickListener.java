/*
 * Starts a new login attempt on click. Clicks are ignored while the progress bar is visible, so
 * attempts do not overlap, and the keyboard is toggled before attemptLogin runs.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoginRetryClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginRetryClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.myBar.getVisibility() != View.VISIBLE) {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			activity.attemptLogin();
		}
	}
}
