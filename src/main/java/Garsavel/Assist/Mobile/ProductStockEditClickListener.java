/*
 * Routes the stock query screen's clicks by view id to the stock query or to the genre, brand,
 * branch and product selectors. Back is handled separately.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductStockEditClickListener implements View.OnClickListener {
	final ProductStockEditActivity activity;

	ProductStockEditClickListener(ProductStockEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_select:
			activity.queryStock();
			break;

		case R.id.btn_back:
			// Back resets the static product and branch selections to their defaults before
			// finishing, so they do not carry into the next opening of the screen.
			ProductStockEditActivity.productText = "";
			ProductStockEditActivity.productCode = "";
			ProductStockEditActivity.branchText = "全部";
			ProductStockEditActivity.branchNo = "";
			activity.finish();
			break;

		case R.id.stock_ganre:
			ProductStockEditActivity.openGenreSelect(activity);
			break;

		case R.id.stock_brand:
			ProductStockEditActivity.openBrandSelect(activity);
			break;

		case R.id.branchno:
			activity.openBranchSelect();
			break;

		case R.id.select_produce:
			ProductStockEditActivity.openProductSelect(activity);
			break;
		}
	}
}
