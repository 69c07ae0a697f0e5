/*
 * Saves the amount unit chosen by the settings radio buttons to the private config preferences and
 * to AppConfig.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import Garsavel.Assist.Com.AppConfig;

final class SettingSaveListener implements android.view.View.OnClickListener {
	final Setting setting;

	SettingSaveListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public final void onClick(View view) {
		try {
			// Yuan gives 1 and wan gives 10000. With neither radio checked, the default of 1 is
			// kept.
			int unit = 1;
			if (setting.yuanRadio.isChecked()) {
				unit = 1;
			} else if (setting.wanRadio.isChecked()) {
				unit = 10000;
			}

			SharedPreferences sharedPrefs = setting.getSharedPreferences("config", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putInt("unit", unit);
			AppConfig.setAmountUnit(unit);
			// AppConfig already holds the new unit, so it keeps it even when commit returns false
			// and no message appears.
			if (editor.commit()) {
				setting.dialog.showMessage(setting, "保存成功!");
			}
		} catch (Exception e) {
		}
	}
}
