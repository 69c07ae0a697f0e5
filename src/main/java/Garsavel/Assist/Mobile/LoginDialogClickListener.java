/*
 * Continues past the expiry warning shown after login. Pressing its button opens the main page
 * only if the static load flags on LoginActivity show that the needed data arrived. Otherwise it
 * shows an error dialog and the user stays on the login screen.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DialogActivity;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {

	final LoginResultHandler listener;

	LoginDialogClickListener(LoginResultHandler listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// Industry type "1" needs both branch and period data loaded; every other type needs only
		// branch data.
		if (AppConfig.getIndustryType().equals("1")) {

			if (LoginActivity.__BRANCH__loaded) {
				if (LoginActivity.__PERIOD__loaded) {
					this.listener.activity.finish();
					Intent intent = new Intent();
					intent.setClass(this.listener.activity,
							MainPageActivity.class);
					this.listener.activity.startActivity(intent);
				} else {
					DialogActivity dialog = new DialogActivity();
					dialog.showDialog(this.listener.activity, "获取市别信息失败,请联系系统管理员！");
				}
			} else {
				DialogActivity dialog = new DialogActivity();
				dialog.showDialog(this.listener.activity, "获取门店信息失败,请联系系统管理员！");
			}
		} else {
			if (LoginActivity.__BRANCH__loaded) {
				this.listener.activity.finish();
				Intent intent = new Intent();
				intent.setClass(this.listener.activity, MainPageActivity.class);
				this.listener.activity.startActivity(intent);
			} else {
				DialogActivity dialog = new DialogActivity();
				dialog.showDialog(this.listener.activity, "获取门店信息失败,请联系系统管理员！");
			}
		}
	}
}
