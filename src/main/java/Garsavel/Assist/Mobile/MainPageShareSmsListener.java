/*
 * Opens the messaging app with a prefilled SMS recommending this app to a friend, with install
 * instructions for iPhone and Android phones. The "vnd.android-dir/mms-sms" type selects the SMS
 * composer, and sms_body holds the draft text.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;
import android.content.Intent;

final class MainPageShareSmsListener implements DialogInterface.OnClickListener {

	final MainPageActivity activity;
	
	MainPageShareSmsListener(MainPageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.putExtra(
				"sms_body",
				"近好啊!我正在使用“掌上店铺”手机查询系统，觉得不错，推荐你也试用一下。"
						+ "在手机上安装了这个软件后，可以实时监控所有门店的销售数据，让你对生意了如指掌，赶快下载安装体验一下吧!"
						+ "如果您的手机是IPhone，请在APP Store中搜索“掌上店铺”下载安装,如果您的手机是Android，请直接点击地址下载安装："
						+ "http://mobile.example/MobileAssist/Mobile.apk");
		intent.setType("vnd.android-dir/mms-sms");
		activity.startActivity(intent);
	}
}
