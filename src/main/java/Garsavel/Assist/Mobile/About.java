/*
 * Shows the expiry date and app version read from AppConfig. It also intercepts the first press of
 * the back key and opens a dialog asking the user to confirm exit, instead of closing the screen
 * directly. The confirm and cancel buttons are handed to separate listener objects, each
 * constructed with this activity.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

public class About extends Activity{
	private TextView endTimeView;
	private TextView versionView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		endTimeView = (TextView)findViewById(R.id.endTime);
		endTimeView.setText(AppConfig.getExpiryDate());
		versionView = (TextView)findViewById(R.id.value);
		versionView.setText(AppConfig.getAppVersion());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {             
		boolean bool = false;
		// Only the initial press (repeat count 0) opens the dialog. Key repeats and every other
		// key fall through to Activity's default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(About.this);
	           builder.setIcon(R.drawable.alert_dialog_icon);
	           builder.setTitle("提示信息");
	           builder.setMessage("请确认是否退出店铺助手？");
	          
	           builder.setPositiveButton("确定", new AboutConfirmListener(this));
	
	           builder.setNegativeButton("取消", new AboutDismissListener(this));
	           builder.show();
			// Returning true consumes the press, so the default back handling does not run for it.
			bool = true;
		}
		else
		{
			bool = super.onKeyDown(keyCode, event);  
		}
		return bool;
    } 	
}
