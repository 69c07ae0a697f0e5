/*
 * Dialog button listener whose click does nothing. The stored Setting and the clicked button are
 * not used.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class SettingDialogCancelListener implements android.content.DialogInterface.OnClickListener {
	final Setting setting;

	SettingDialogCancelListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
	}
}
