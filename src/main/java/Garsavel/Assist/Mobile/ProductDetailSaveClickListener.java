/*
 * Passes a click on the save button to the activity's searchProduct, so this button starts a
 * product search.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductDetailSaveClickListener implements View.OnClickListener {

	final ProductDetailEditActivity activity;

	ProductDetailSaveClickListener(ProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.searchProduct();
	}
}
