/*
 * Finishes the parent of the Setting screen when the dialog is clicked; the dialog and the tapped
 * button are ignored.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class SettingDialogConfirmListener implements DialogInterface.OnClickListener {

	final Setting activity;
	
	SettingDialogConfirmListener(Setting activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		activity.getParent().finish();
	}
}
