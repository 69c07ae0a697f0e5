package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

/**
 * Every dialog button calls updatePassword, since whichButton is not checked.
 */
final class UpdatePwdDialogListener implements android.content.DialogInterface.OnClickListener {
	final UpdatePwd pwd;

	UpdatePwdDialogListener(UpdatePwd pwd) {
		this.pwd = pwd;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		pwd.updatePassword();
	}
}
