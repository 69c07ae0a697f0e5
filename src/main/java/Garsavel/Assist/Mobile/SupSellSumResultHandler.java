/*
 * Completes a supplier sales load on the handler's thread by hiding progress and showing the list.
 * Only while loading is set, 65536 binds a new SupplierSalesAdapter over rows, or shows a no-data
 * message when rows is empty. 65537 shows a network failure message.
 */
package Garsavel.Assist.Mobile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import Garsavel.Assist.adapter.SupplierSalesAdapter;

final class SupSellSumResultHandler extends Handler {
	final SupSellSumResultActivity activity;

	SupSellSumResultHandler(SupSellSumResultActivity result) {
		activity = result;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.detailList.setVisibility(View.VISIBLE);
		if (activity.loading) {
			switch (message.what) {
			case 65536:
				if (activity.rows.size() <= 0) {
					activity.dialog.showMessage(activity, "查询无数据!");
					return;
				}

				activity.adapter = new SupplierSalesAdapter(activity.rows, activity);
				activity.detailList.setAdapter(activity.adapter);
				break;

			case 65537:
				activity.dialog.showMessage(activity, "查询失败,请检查网络!");
				break;
			}
		}
	}

}
