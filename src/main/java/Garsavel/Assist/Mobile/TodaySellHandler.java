/*
 * Completes the today's sales load on the handler's thread by hiding progress and showing the
 * list. Only while loading is set, 65536 binds a new TodaySalesAdapter over rows, or reports no
 * sales today when rows is empty. 65537 shows a network failure message.
 */
package Garsavel.Assist.Mobile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import Garsavel.Assist.adapter.TodaySalesAdapter;

final class TodaySellHandler extends Handler {
	final TodaySellActivity activity;

	TodaySellHandler(TodaySellActivity todaysellactivity) {
		activity = todaysellactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.detailList.setVisibility(View.VISIBLE);
		if (activity.loading) {
			switch (message.what) {
			case 65536:
				if (activity.rows.size() <= 0) {
					activity.dialog.showMessage(activity, "今日无销售数据!");
					return;
				}

				activity.adapter = new TodaySalesAdapter(activity.rows, activity);
				activity.detailList.setAdapter(activity.adapter);
				break;

			case 65537:
				activity.dialog.showMessage(activity, "查询失败,请检查网络!");
				break;
			}
		}
	}

}
