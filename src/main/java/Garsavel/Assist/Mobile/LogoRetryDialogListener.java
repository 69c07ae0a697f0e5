/*
 * Handles the dialog's retry button by running the logo activity's startLogoAnimation again, so
 * the splash sequence restarts from its beginning.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class LogoRetryDialogListener implements android.content.DialogInterface.OnClickListener {

	final LogoActivity activity;

	LogoRetryDialogListener(LogoActivity logoActivity) {
		activity = logoActivity;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		activity.startLogoAnimation();
	}
}
