/*
 * Settings screen that shows the saved display unit and links for changing the password, viewing
 * other users and saving. The unit comes from the key unit in the private config
 * SharedPreferences. A value of 1 checks the 元 radio, 10000 checks the 万元 radio, and any other
 * value, including the default 0, checks neither. Back asks for confirmation in a dialog instead
 * of finishing at once.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.DialogActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 系统设置
 */
public class Setting extends Activity {
		
	RadioButton yuanRadio, wanRadio;	
	/**
	 * Static, so these views can be reached outside the activity once onCreate has set them.
	 */
	public static TextView changePwdView;  //修改密码
	public static TextView otherUserView; //其它用户列表 
	public Button saveButton;
	
	DialogActivity dialog = new DialogActivity();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
	
		saveButton = (Button) findViewById(R.id.saveButton);
		
		changePwdView = (TextView) findViewById(R.id.changePwd);
		// Html.fromHtml with a u tag renders the text underlined.
		changePwdView.setText( Html.fromHtml( "<u>修改密码</u>" ) );
		
		yuanRadio = (RadioButton)findViewById(R.id.yuan);  
		wanRadio = (RadioButton)findViewById(R.id.wan);    
		
		otherUserView = (TextView) findViewById(R.id.other_user);
		otherUserView.setText( Html.fromHtml( "<u>查看用户列表</u>" ) );		
		
		SharedPreferences sp = this.getSharedPreferences("config", Context.MODE_PRIVATE);
		int unit = sp.getInt("unit",0);
		if(unit == 1){
			yuanRadio.setChecked(true);  //元
		} else if (unit == 10000){
			wanRadio.setChecked(true);  //万元
		}
		
		otherUserView.setOnClickListener(new SettingUserStatusListener(this));		
		changePwdView.setOnClickListener(new SettingUpdatePwdListener(this));		
		saveButton.setOnClickListener(new SettingSaveListener(this));
	}
	

	/**
	 * 系统按键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount()==0) { 
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.alert_dialog_icon);
			builder.setTitle("提示信息");
			builder.setMessage("请确认是否退出示例助手？");	
			builder.setPositiveButton("确定", new SettingDialogConfirmListener(this));
			builder.setNegativeButton("取消", new SettingDialogCancelListener(this));
			// Returning true consumes the back key; confirm and cancel are handled by their own
			// listeners.
			builder.show();
			return true;
    	} else { 
    		return super.onKeyDown(keyCode, event); 
    	} 
    }

}
