/*
 * Finishes the login screen when the dialog is clicked; the dialog and the button that was tapped
 * are ignored.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class LoginExitConfirmListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;
	
	LoginExitConfirmListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		activity.finish();
	}
}
