/*
 * Turns the login result code in message.what into the next step. The progress bar is hidden. Each
 * failure code then sets a message that is shown once in a dialog at the end. The expiry-warning
 * code asks for confirmation through LoginDialogClickListener. The two success codes save the
 * credentials and leave the login screen. A code with no case sets nothing, so only the progress
 * bar changes.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class LoginResultHandler extends Handler {

	final LoginActivity activity;

	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		String errorMessage = "";
		activity.myBar.setVisibility(View.GONE);
		SharedPreferences sharedPreferences = activity
				.getSharedPreferences("config", Context.MODE_PRIVATE);
		switch (message.what) {
		// Unknown-user code: both fields are emptied and the username field is focused for a new
		// entry.
		case 65539:
			activity.usernameEdit.setText("");
			activity.usernameEdit.requestFocus();
			activity.passwordEdit.setText("");
			((InputMethodManager) activity.usernameEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			errorMessage = "用户名不存在,请联系系统管理员注册!";
			break;
		case 65538:
			errorMessage = "验证用户信息失败,请联系系统管理员!";
			break;
		case 65537:
			errorMessage = "连接验证服务器失败!";
			break;
		// Wrong-password code keeps the username and only empties and refocuses the password
		// field.
		case 65540:
			activity.passwordEdit.setText("");
			activity.passwordEdit.requestFocus();
			((InputMethodManager) activity.passwordEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			errorMessage = "密码错误!";
			break;
		case 65541:
			errorMessage = "该手机未注册,请联系系统管理员!";
			break;
		case 65543:
			errorMessage = "获取门店信息失败,请联系系统管理员！";
			break;
		case 65545:
			errorMessage = "您的软件使用期限已过,请充值!";
			break;
		case 65556:
			errorMessage = "用户所属客户已停用，请联系系统管理员!";
			break;
		case 65555:
			errorMessage = "用户已停用，请联系系统管理员!";
			break;
		case 65557:
			errorMessage = "获取市别信息失败,请联系系统管理员！";
			break;
		case 65552:
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(R.drawable.alert_dialog_icon);
			builder.setTitle("提示信息");
			// keyVal supplies the remaining-days count shown in the warning; the dialog's button
			// continues the login through LoginDialogClickListener.
			builder.setMessage("您的使用期限剩余"
					+ Integer.toString(activity.keyVal)
					+ "天，为避免影响您的使用,请尽快充值!");
			builder.setPositiveButton("确定",
					new LoginDialogClickListener(
							this));
			builder.show();
			break;
		case 65536:
			// The password is stored in AppConfig. It is saved to the "config" preferences only
			// when the remember box is checked; otherwise an empty string overwrites any earlier
			// one.
			AppConfig.setLoginPassword(activity.passwordEdit
					.getText().toString());

			SharedPreferences.Editor editor = sharedPreferences
					.edit();
			editor.putString("user", activity.usernameEdit
					.getText().toString());
			if (activity.check.isChecked())
				editor.putString("password",
						activity.passwordEdit.getText().toString());
			else
				editor.putString("password", "");
			editor.commit();

			// This success code opens the user choice screen, passing LoginActivity.strResponse as
			// the "users" extra.
			activity.finish();
			Intent intent = new Intent();
			intent.putExtra("users",
					LoginActivity.strResponse);
			intent.setClass(activity, UserChioce.class);
			activity.startActivity(intent);
			break;
		// This success code stores the credentials the same way but opens the main page directly.
		case 65544:
			AppConfig.setLoginPassword(activity.passwordEdit
					.getText().toString());

			SharedPreferences.Editor edit = sharedPreferences
					.edit();
			edit.putString("user", activity.usernameEdit.getText()
					.toString());
			if (activity.check.isChecked())
				edit.putString("password", activity.passwordEdit.getText()
						.toString());
			else
				edit.putString("password", "");
			edit.commit();

			activity.finish();
			Intent intent2 = new Intent();
			intent2.setClass(activity, MainPageActivity.class);
			activity.startActivity(intent2);
			break;
		}

		// An empty message means no error, so no dialog is shown; otherwise the keyboard is
		// toggled after the dialog appears.
		if (errorMessage.length() > 0) {
			this.activity.dialog.showDialog(
					this.activity, errorMessage);
			((InputMethodManager) activity.passwordEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
