/*
 * Opens the UserStatus activity from the settings screen with an explicit intent that carries no
 * extras.
 */
package Garsavel.Assist.Mobile;

import android.content.Intent;
import android.view.View;

final class SettingUserStatusListener implements android.view.View.OnClickListener {
	final Setting setting;

	SettingUserStatusListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(setting, UserStatus.class);
		setting.startActivity(intent);
	}
}
