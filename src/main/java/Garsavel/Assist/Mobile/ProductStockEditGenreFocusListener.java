/*
 * Opens the genre selector on every focus change of the field, gained or lost, because hasFocus is
 * never read.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductStockEditGenreFocusListener implements View.OnFocusChangeListener {
	final ProductStockEditActivity activity;

	ProductStockEditGenreFocusListener(ProductStockEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		ProductStockEditActivity.openGenreSelect(activity);
	}
}
