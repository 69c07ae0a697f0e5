/*
 * Handles the button on the expiry warning that LoginResultHandler2 shows for code 65552.
 * LoginRunnable sends that code before checking whether branches or periods loaded, so this
 * listener checks the static flags itself. When AppConfig's industry type is "1", both
 * branchLoaded and periodLoaded must be true; otherwise only branchLoaded is needed. If the check
 * holds, the chooser is finished and MainPageActivity is started; if not, an error dialog is shown
 * over the chooser.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DialogActivity;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginResultDialogListener implements
        android.content.DialogInterface.OnClickListener {

    LoginResultDialogListener(LoginResultHandler2 handler2) {
        this.handler = handler2;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        Intent userchooseintent;
        // Periods matter only for industry type "1", which matches LoginRunnable: it loads periods
        // only when field 7 is "1".
        if (AppConfig.getIndustryType().equals("1")) {

	            if (UserChioce.branchLoaded) {
	            	if(UserChioce.periodLoaded){
	                this.handler.chioce.finish();
	                userchooseintent = new Intent();
	                userchooseintent.setClass(this.handler.chioce, MainPageActivity.class);
	                this.handler.chioce.startActivity(userchooseintent);
	            	}
	            	else {
	            		DialogActivity dialog = new DialogActivity();
	            		dialog.showDialog(this.handler.chioce, "获取市别信息失败,请联系系统管理员！");
	            	}
	            }
	            else {
	        		DialogActivity dialog = new DialogActivity();
	        		dialog.showDialog(this.handler.chioce, "获取门店信息失败,请联系系统管理员！");
	            }
        } else {

            if (UserChioce.branchLoaded) {
                this.handler.chioce.finish();
                userchooseintent = new Intent();
                userchooseintent.setClass(this.handler.chioce,
                        MainPageActivity.class);
                this.handler.chioce.startActivity(userchooseintent);
            }
            else {
        		DialogActivity dialog = new DialogActivity();
        		dialog.showDialog(this.handler.chioce, "获取门店信息失败,请联系系统管理员！");
            }
        }
    }

    final LoginResultHandler2 handler;
}
