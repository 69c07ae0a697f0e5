/*
 * Runs a finished item load on the handler's thread: it always swaps progress for content, but
 * acts on the message only while isLoading is set. For 65536 it fills the detail views from
 * itemList, or shows a no-data message when the list is empty. For 65537 it shows a network
 * failure message.
 */
package Garsavel.Assist.Mobile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProductDetailResultHandler extends Handler {
	final ProductDetailResultActivity activity;

	ProductDetailResultHandler(ProductDetailResultActivity result) {
		activity = result;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		if (activity.isLoading) {
			switch (message.what) {
			case 65536: {
				if (activity.itemList.size() <= 0) {
					activity.dialog.showMessage(activity, "查询无数据!");
					break;
				}

				// Each row's entries under keys no0, no1 and so on go into value at the same
				// index, so the array holds at most 13. Every row writes over the one before it,
				// so only the last row's values reach the views.
				String[] value = new String[13];
				for (int i = 0; i < activity.itemList.size(); i++) {
					for (int j = 0; j < activity.itemList.get(i).size(); j++) {
						String key = "no" + j;
						value[j] = activity.itemList.get(i).get(key).toString();
					}
				}

				activity.itemSubNoView.setText(value[1]);
				activity.itemNameView.setText(value[2]);
				activity.unitNoView.setText(value[3]);
				activity.itemSizeView.setText(value[4]);
				activity.itemClsNoView.setText(value[5]);
				activity.poolFlagView.setText(value[6]);
				activity.supNoView.setText(value[7]);
				activity.salePriceView.setText(value[8]);
				activity.saleSpecPriceView.setText(value[9]);
				activity.basePriceView.setText(value[10]);
				activity.vipPriceView.setText(value[11]);
				activity.detailView.setText(value[0]);
				activity.vipSpecPriceView.setText(value[12]);
				break;
			}

			case 65537:
				activity.dialog.showMessage(activity, "查询失败,请检查网络!");
				break;

			}
		}
	}

}
