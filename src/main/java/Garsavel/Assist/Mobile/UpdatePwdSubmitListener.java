package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * Shows the confirmation dialog, whose OK runs updatePassword; no checks happen here.
 */
final class UpdatePwdSubmitListener implements android.view.View.OnClickListener {
	final UpdatePwd pwd;

	UpdatePwdSubmitListener(UpdatePwd pwd) {
		this.pwd = pwd;
	}

	@Override
	public final void onClick(View view) {
		UpdatePwd.showConfirmDialog(pwd);
	}
}
