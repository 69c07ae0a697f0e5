/*
 * Completes a product search on the handler's thread. It hides the progress bar and shows the
 * list. While loading is set, it binds a new ProductSelectAdapter over items, or shows a message
 * and toggles the soft keyboard.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import Garsavel.Assist.adapter.ProductSelectAdapter;

final class ProductSelectHandler extends Handler {
	final ProductSelectActivity activity;

	ProductSelectHandler(ProductSelectActivity select) {
		activity = select;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.progressBar.setVisibility(View.GONE);
		activity.resultList.setVisibility(View.VISIBLE);
		// loadItems cleared items on its thread, so an adapter kept from an earlier search is told.
		if (activity.itemAdapter != null) activity.itemAdapter.notifyDataSetChanged();
		// With loading cleared, only the visibility and notify steps above take effect.
		if (activity.loading) {
			switch (message.what) {
			case 65536:
				// An empty result keeps whatever adapter the list already has and returns after
				// the message and keyboard toggle.
				if (activity.items.size() <= 0) {
					activity.dialog.showMessage(activity, "查询无数据!");
					final InputMethodManager controller = (InputMethodManager) activity.searchInput.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					controller.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					return;
				}

				// A new adapter is made for each non-empty result and kept in itemAdapter, so the
				// next message can notify it.
				activity.itemAdapter = new ProductSelectAdapter(activity.items, activity);
				activity.resultList.setAdapter(activity.itemAdapter);
				return;

			case 65537:
				final InputMethodManager manager = (InputMethodManager) activity.searchInput.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				activity.dialog.showMessage(activity, "查询失败,请检查网络!");
				break;

			}
		}
	}

}
