/*
 * Passes a click on the undo button to the product detail activity's openProductSelect, adding no
 * logic of its own.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductDetailUndoClickListener implements View.OnClickListener {

	final ProductDetailEditActivity activity;

	ProductDetailUndoClickListener(ProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.openProductSelect();
	}
}
