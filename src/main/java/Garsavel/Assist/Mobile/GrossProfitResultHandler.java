/*
 * Receives the outcome of a gross profit load and shows it. The progress bar is always hidden and
 * the list shown, but the message is acted on only while the activity's loading flag is set.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.adapter.GrossProfitSumAdapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class GrossProfitResultHandler extends Handler {

	final GrossProfitResultActivity activity;

	GrossProfitResultHandler(GrossProfitResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.progressBar.setVisibility(View.GONE);
		activity.detailList.setVisibility(View.VISIBLE);

		if (activity.loading) {
			switch (message.what) {
			case 65536:// 查询成功
				// An empty row list gives a "no data" dialog instead of an empty adapter.
				if (activity.rows.size() > 0) {
					activity.resultAdapter = new GrossProfitSumAdapter(
							activity.rows, activity);
					activity.detailList.setAdapter(activity.resultAdapter);
				} else {
					activity.dialog.showDialog(activity, "查询无数据!");
				}
				break;
			case 65537:// 查询失败
				activity.dialog.showDialog(activity, "查询失败,请检查网络!");
			// The failure case, which shows a dialog asking the user to check the network, falls
			// through to here, which does nothing more.
			default:
				break;
			}
		}
	}
}
