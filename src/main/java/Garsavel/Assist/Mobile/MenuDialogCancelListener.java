/*
 * Dialog cancel button for Menu that does nothing beyond the dialog's own handling.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class MenuDialogCancelListener implements DialogInterface.OnClickListener {

	final Menu activity;
	
	MenuDialogCancelListener(Menu menu) {
		activity = menu;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
