/*
 * Closes the stock result screen. If the progress bar is still visible, it first calls
 * stopLoading; rows is then cleared and the activity finished either way.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductStockResultCloseListener implements View.OnClickListener {
	final ProductStockResultActivity activity;

	ProductStockResultCloseListener(ProductStockResultActivity result) {
		activity = result;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progressBar.getVisibility() != View.VISIBLE) {
			activity.rows.clear();
			activity.finish();
		} else {
			ProductStockResultActivity.stopLoading(activity);
			activity.rows.clear();
			activity.finish();
		}
	}
}
