/*
 * Turns each code that LoginRunnable posts into a UI action, but only while the chooser's progress
 * dialog is showing. The dialog is cancelled first, which also ends LoginRunnable's loop at its
 * next check. Six failure codes set a message that is shown through the activity's dialog. Code
 * 65544 opens MainPageActivity and finishes the chooser, and 65552 shows an alert whose button
 * goes to LoginResultDialogListener. Codes outside the switch only cancel the dialog.
 */
package Garsavel.Assist.Mobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Handles the result of a login attempt.
 */
final class LoginResultHandler2 extends Handler {

    /**
     * Instantiates a new login result handler.
     * 
     * @param userChioce the user choice activity
     */
    LoginResultHandler2(UserChioce userChioce)
    {
        this.chioce = userChioce;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg)
    {
        // Messages from later passes that arrive after the cancel find the dialog closed and are
        // dropped.
        if (this.chioce.progressDialog.isShowing())
        {
            this.chioce.progressDialog.cancel();
            String text0 = "";
            // Codes match the hex values sent by LoginRunnable: 65545 is 0x10009, 65556 is
            // 0x10014, 65555 is 0x10013, 65543 is 0x10007, 65557 is 0x10015, 65544 is 0x10008,
            // 65552 is 0x10010, 65538 is 0x10002.
            switch (msg.what)
            {
            case 65538:
            {
                text0 = "验证用户信息失败,请联系系统管理员!";
                break;
            }
            case 65545:
            {
                text0 = "您的软件使用期限已过,请充值!";
                break;
            }
            case 65556:
            {
                text0 = "用户所属客户已停用，请联系系统管理员!";
                break;
            }
            case 65555:
            {
                text0 = "用户已停用，请联系系统管理员!";
                break;
            }
            case 65543:
            {
                text0 = "获取门店信息失败,请联系系统管理员！";
                break;
            }
            case 65557:
            {
                text0 = "获取市别信息失败,请联系系统管理员！";
                break;
            }
            case 65544:
            {
                // No flag check is needed here, because LoginRunnable sends 0x10008 only after the
                // branch and period checks have passed.
                Intent userchooseintent = new Intent();
                userchooseintent.setClass(this.chioce, MainPageActivity.class);
                this.chioce.startActivity(userchooseintent);
                this.chioce.finish();
                break;
            }
            case 65552:
            {
                AlertDialog.Builder builder0 = new AlertDialog.Builder(this.chioce);
                builder0.setIcon(R.drawable.alert_dialog_icon);
                builder0.setTitle("提示信息");
                // branchIndex holds LoginRunnable's day count, which is 0 to 14 for this code; a
                // count of 14 puts 14 into the message.
                builder0.setMessage((new StringBuilder("您的使用期限剩余")).append(Integer.toString((this.chioce).branchIndex)).append("天，为避免影响您的使用,请尽快充值!").toString());
                builder0.setPositiveButton("确定", new LoginResultDialogListener(this));
                builder0.show();
                break;
            }
            }
            // 65544, 65552 and unknown codes leave text0 empty, so no dialog is shown for them.
            if (text0.length() > 0)
            {
            	this.chioce.dialog.showDialog(this.chioce, text0);
                return;
            }
        }
    }

    final UserChioce chioce;
}
