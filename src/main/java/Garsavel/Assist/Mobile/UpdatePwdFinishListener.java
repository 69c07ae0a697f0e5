/*
 * Closes the password change activity on click without submitting anything.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class UpdatePwdFinishListener implements android.view.View.OnClickListener {
	final UpdatePwd pwd;

	UpdatePwdFinishListener(UpdatePwd pwd) {
		this.pwd = pwd;
	}

	@Override
	public final void onClick(View view) {
		pwd.finish();
	}
}
