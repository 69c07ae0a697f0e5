/*
 * Sends a back-button click on the product detail screen to openBranchSelect, with no checks of
 * its own.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductDetailBackClickListener implements View.OnClickListener {

	final ProductDetailEditActivity activity;

	ProductDetailBackClickListener(ProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openBranchSelect();
	}
}
