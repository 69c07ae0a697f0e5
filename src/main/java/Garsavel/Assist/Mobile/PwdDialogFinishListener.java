package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

/** Dialog listener that closes the password update screen. */
final class PwdDialogFinishListener implements DialogInterface.OnClickListener {

	PwdDialogFinishListener(UpdatePwd pwdupdate) {
		pwd = pwdupdate;
	}
	
	/** Called when a dialog button is clicked */
	@Override
	public final void onClick(final DialogInterface dialog, final int button) {
	        // The button index is ignored, so any button closes the password update screen.
	        pwd.finish();
	}
	
    final UpdatePwd pwd;
}
