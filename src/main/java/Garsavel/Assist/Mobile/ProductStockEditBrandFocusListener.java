/*
 * Opens the brand selector on every focus change of the field, gained or lost, because hasFocus is
 * never read.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductStockEditBrandFocusListener implements View.OnFocusChangeListener {
	final ProductStockEditActivity activity;

	ProductStockEditBrandFocusListener(ProductStockEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		ProductStockEditActivity.openBrandSelect(activity);
	}
}
