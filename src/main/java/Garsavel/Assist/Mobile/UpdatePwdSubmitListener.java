package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * Passes the click to updatePassword; no checks happen here.
 */
final class UpdatePwdSubmitListener implements android.view.View.OnClickListener {
	final UpdatePwd pwd;

	UpdatePwdSubmitListener(UpdatePwd pwd) {
		this.pwd = pwd;
	}

	@Override
	public final void onClick(View view) {
		pwd.updatePassword();
	}
}
