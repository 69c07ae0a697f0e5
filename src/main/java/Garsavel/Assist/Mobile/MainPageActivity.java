/*
 * Shows the main screen as three tabs, each an activity placed into the TabHost through an Intent.
 * A radio group is wired to a change listener that acts on tab changes. The back key opens an exit
 * confirmation instead of closing the screen. showRecommendDialog first explains that the download
 * address will be sent to a friend by SMS, and its confirm listener then moves on to sending it.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.DialogActivity;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;

public class MainPageActivity extends TabActivity {

	// radio group
	RadioGroup tabRadioGroup;
	// create dialog
	DialogActivity dialog = new DialogActivity();

	TabHost tabHost;

	/*
	 * create the dialog
	 */
	final void confirmExit() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setTitle("提示信息");
		builder.setMessage("请确认是否退出掌柜助手？");

		builder.setPositiveButton("确定", new MainExitConfirmListener(this));

		builder.setNegativeButton("取消", new MainPageDialogClickListener(this));

		builder.show();
	}

	// ask before recommending the app to a friend
	static void showRecommendDialog(MainPageActivity activity) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(R.drawable.alert_dialog_icon);
		builder.setTitle("提示信息");
		builder.setMessage("非常感谢您向好友推荐“掌柜助手”手机软件，您的推荐将以短信的方式将本软件的下载地址发送给您的好友，接下来将进入短信发送界面，再次感谢您的使用！");

		builder.setPositiveButton("确定", new MainPageShareSmsListener(activity));

		builder.setNegativeButton("取消", new MainPageDialogCheckListener(activity));

		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mainpage);
		tabRadioGroup = (RadioGroup) findViewById(R.id.main_radio);

		this.tabHost = getTabHost();
		// Each tab uses the same string as both its tag and its indicator text.
		this.tabHost.addTab(tabHost.newTabSpec("tab_Home")
				.setIndicator("tab_Home").setContent(new Intent(this, Menu.class)));

		this.tabHost.addTab(tabHost.newTabSpec("tab_Setting")
				.setIndicator("tab_Setting").setContent(new Intent(this, Setting.class)));

		this.tabHost.addTab(tabHost.newTabSpec("tab_About")
				.setIndicator("tab_About").setContent(new Intent(this, About.class)));

		// listen the radio button onchange action
		tabRadioGroup.setOnCheckedChangeListener(new MainPageTabChangeListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// As on the login screen, only the first back press is handled. Returning true keeps the
		// activity open until the dialog's confirm listener acts.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			confirmExit();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
