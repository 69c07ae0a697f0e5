/*
 * Dialog button listener for the login screen that takes no action, so pressing it changes nothing
 * in the activity.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class LoginDialogCancelListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;
	
	LoginDialogCancelListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
