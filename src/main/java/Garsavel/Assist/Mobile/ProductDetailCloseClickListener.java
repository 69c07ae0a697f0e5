/*
 * Closing the product detail screen first clears the static selected product text and code, so
 * they do not carry over to the next time it opens.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductDetailCloseClickListener implements View.OnClickListener {

	final ProductDetailEditActivity activity;

	ProductDetailCloseClickListener(ProductDetailEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ProductDetailEditActivity.selectedProductText = "";
		ProductDetailEditActivity.productCode = "";
		activity.finish();
	}
}
