/*
 * Closes the logo activity when the dialog's exit button is pressed, without starting any other
 * screen.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class LogoDialogExitListener implements DialogInterface.OnClickListener {

	final LogoActivity activity;
	
	LogoDialogExitListener(LogoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		activity.finish();
	}
}
