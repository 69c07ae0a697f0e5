/*
 * Calls stopLoading when the progress bar is visible, then openTarget in every case. Visibility is
 * the only test for a running search.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProductSelectSearchListener implements View.OnClickListener {
	final ProductSelectActivity activity;

	ProductSelectSearchListener(ProductSelectActivity select) {
		activity = select;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progressBar.getVisibility() == View.VISIBLE)
			ProductSelectActivity.stopLoading(activity);

		activity.openTarget();
	}
}
