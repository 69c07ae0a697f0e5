package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

/**
 * Click listener that does nothing, so the password update screen stays open.
 */
final class PwdDialogIgnoreListener implements DialogInterface.OnClickListener {

	PwdDialogIgnoreListener(UpdatePwd pwdupdate) {
		pwd = pwdupdate;
	}
	
	/** Called when a dialog button is clicked; does nothing. */
	@Override
	public final void onClick(final DialogInterface dialog, final int button) {
	}
	
    final UpdatePwd pwd;
}
