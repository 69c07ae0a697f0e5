/*
 * Screen for changing the login password. onCreate binds the fields, shows the current user id and
 * attaches UpdatePwdFinishListener to the back button and UpdatePwdSubmitListener to the update
 * button. showConfirmDialog asks for confirmation, with UpdatePwdDialogListener on OK and
 * PwdDialogIgnoreListener on cancel. updatePassword validates the inputs in a fixed order and
 * sends the change through ApiClient.updatePassword. A reply of "1" opens a success dialog whose
 * button uses PwdDialogFinishListener.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.ApiClient;
import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DialogActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

public class UpdatePwd extends Activity {
    public Button updateButton;
    /**
     * The three password fields are static, so they belong to the class, and each onCreate
     * overwrites them with the views of the newest instance.
     */
    public static EditText oldPwd;
    public static EditText newPwd;
    public  static EditText confirmPwd;
    public EditText operatorId;
    public Button backButton;
    DialogActivity dialog = new DialogActivity();

    /**
     * Builds and shows the confirmation dialog on the given activity.
     */
    static void showConfirmDialog(UpdatePwd activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.alert_dialog_icon);
        builder.setTitle("提示信息");
        builder.setMessage("请确认是否修改密码？");
        builder.setPositiveButton("确定", new UpdatePwdDialogListener(activity));
        builder.setNegativeButton("取消", new PwdDialogIgnoreListener(activity));
        builder.show();
    }

	final void updatePassword() {
        String orignPwd = oldPwd.getText().toString();
        String passwd = newPwd.getText().toString();
        String surePwd = confirmPwd.getText().toString();

        // toString on the field text does not return null, so in practice the length check
        // decides. An empty old password is checked first.
        if (orignPwd == null || orignPwd.length() <= 0) {
            dialog.showDialog(UpdatePwd.this, "请输入原始密码!");
            oldPwd.requestFocus();
        }
        else if (passwd == null || passwd.length() <= 0) {
            dialog.showDialog(UpdatePwd.this, "请输入新密码!");
            newPwd.requestFocus();
        } else if (surePwd == null || surePwd.length() <= 0 || !passwd.equals(surePwd)) {
            dialog.showDialog(UpdatePwd.this, "两次密码输入不一致!");
            newPwd.setText("");
            confirmPwd.setText("");
            confirmPwd.requestFocus();
        } else if (!orignPwd.equals(AppConfig.getLoginPassword())) {
            dialog.showDialog(UpdatePwd.this, "原始密码错误！");
            oldPwd.setText("");
            oldPwd.requestFocus();
            newPwd.setText("");
            confirmPwd.setText("");
        } else {
            String userId = AppConfig.getUserId();
            // The call runs on whatever thread calls updatePassword. The reply string decides the
            // outcome below.
            String result = ApiClient.updatePassword(userId, passwd, AppConfig.getCustomerCode());
            // A null or empty reply is treated as a failed connection. A reply of "1" means
            // success, and any other text means the server refused.
            if (result != null && result.length() > 0) {
                if (result.equals("1")) {
				    AlertDialog.Builder builder = new AlertDialog.Builder(UpdatePwd.this);
					builder.setIcon(R.drawable.alert_dialog_icon);
					builder.setTitle("提示信息");
					builder.setMessage("密码修改成功");
					builder.setPositiveButton("确定", new PwdDialogFinishListener(this));
					builder.show();
                } else {
                    dialog.showDialog(UpdatePwd.this, "密码修改失败,请稍后重试!");
                    oldPwd.setText("");
                    oldPwd.requestFocus();
                    newPwd.setText("");
                    confirmPwd.setText("");
                }
            } else {
                dialog.showDialog(UpdatePwd.this, "连接服务器失败!");
                oldPwd.setText("");
                oldPwd.requestFocus();
                newPwd.setText("");
                confirmPwd.setText("");
            }
        }
    } // end of updatePassword

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.updatepwd);

		oldPwd = (EditText) this.findViewById(R.id.oldpw);
        oldPwd.requestFocus();
        newPwd = (EditText) this.findViewById(R.id.newpw);
        confirmPwd = (EditText) this.findViewById(R.id.surepw);
        operatorId = (EditText) this.findViewById(R.id.operid);
        updateButton = (Button) this.findViewById(R.id.updatebutton);
	    // The operator field shows the logged-in user id from AppConfig.
	    operatorId.setText(AppConfig.getUserId());
		oldPwd.requestFocus();

		backButton = (Button) this.findViewById(R.id.back);
		backButton.setOnClickListener(new UpdatePwdFinishListener(this));
        updateButton.setOnClickListener(new UpdatePwdSubmitListener(this));
	} // end of onCreate

    // 重写该方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this screen directly, without the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 退出
            finish();
            return true; // 不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event); // 继续执行父类点击事件
    }
}
