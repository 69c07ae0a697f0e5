/*
 * Switches the main page's tabs from the radio group. Buttons 0, 2 and 4 show the tabs tagged
 * tab_Home, tab_Setting and tab_About. Buttons 1 and 3 run an action instead, the recommend dialog
 * or the exit confirmation, and then recheck the first button so the action button can be tapped
 * again.
 */
package Garsavel.Assist.Mobile;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class MainPageTabChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MainPageActivity activity;

	MainPageTabChangeListener(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// 第一个按钮，弹出操作后重新选中它
		RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
		switch (checkedId) {
		case R.id.radio_button0:
			activity.tabHost.setCurrentTabByTag("tab_Home");
			break;
		case R.id.radio_button1:
			MainPageActivity.showRecommendDialog(activity);
			radioButton.setChecked(true);
			break;
		case R.id.radio_button2:
			activity.tabHost.setCurrentTabByTag("tab_Setting");
			break;
		case R.id.radio_button3:
			activity.confirmExit();
			radioButton.setChecked(true);
			break;
		case R.id.radio_button4:
			activity.tabHost.setCurrentTabByTag("tab_About");
			break;
		default:
			break;
		}
	}
}
