/*
 * Completes a stock query on the handler's thread by hiding the progress bar and showing the list.
 * Only while loading is set, 65536 binds a new ProductStockAdapter over rows, or shows a no-data
 * message when rows is empty. 65537 shows a network failure message.
 */
package Garsavel.Assist.Mobile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import Garsavel.Assist.adapter.ProductStockAdapter;

final class ProductStockResultHandler extends Handler {
	final ProductStockResultActivity activity;

	ProductStockResultHandler(ProductStockResultActivity result) {
		activity = result;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.progressBar.setVisibility(View.GONE);
		activity.resultList.setVisibility(View.VISIBLE);
		if (activity.loading) {
			switch (message.what) {
			case 65536:
				if (activity.rows.size() <= 0) {
					activity.dialog.showMessage(activity, "查询无数据!");
					return;
				}

				activity.stockAdapter = new ProductStockAdapter(activity.rows, activity);
				activity.resultList.setAdapter(activity.stockAdapter);
				break;

			case 65537:
				activity.dialog.showMessage(activity, "查询失败,请检查网络!");
				break;
			}
		}
	}

}
