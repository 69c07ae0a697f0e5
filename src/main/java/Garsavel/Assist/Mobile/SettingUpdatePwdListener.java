/*
 * Opens the UpdatePwd activity from the settings screen with an explicit intent that carries no
 * extras.
 */
package Garsavel.Assist.Mobile;

import android.content.Intent;
import android.view.View;

final class SettingUpdatePwdListener implements android.view.View.OnClickListener {
	final Setting setting;

	SettingUpdatePwdListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(setting, UpdatePwd.class);
		setting.startActivity(intent);
	}
}
