/*
 * Closes the product detail screen after clearing itemList. While the progress layout is visible,
 * it also clears isLoading, which makes ProductDetailResultHandler ignore a late result message.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductDetailResultCloseListener implements View.OnClickListener {
	final ProductDetailResultActivity activity;

	ProductDetailResultCloseListener(ProductDetailResultActivity result) {
		activity = result;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progressLayout.getVisibility() != View.VISIBLE) {
			activity.itemList.clear();
			activity.finish();
		} else {
			activity.isLoading = false;
			activity.itemList.clear();
			activity.finish();
		}
	}
}
