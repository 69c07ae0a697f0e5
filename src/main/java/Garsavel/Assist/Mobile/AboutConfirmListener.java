/*
 * Closes the activity returned by getParent() of the About screen when the dialog is clicked,
 * whatever button or dialog.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class AboutConfirmListener implements DialogInterface.OnClickListener {

	final About activity;
	
	AboutConfirmListener(About activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		activity.getParent().finish();
	}
}
