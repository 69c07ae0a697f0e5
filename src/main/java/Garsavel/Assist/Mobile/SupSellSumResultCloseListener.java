/*
 * Closes the supplier sales result screen. If the progress layout is still visible, it first calls
 * stopLoading; rows is then cleared and the activity finished either way.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class SupSellSumResultCloseListener implements android.view.View.OnClickListener {
	final SupSellSumResultActivity activity;

	SupSellSumResultCloseListener(SupSellSumResultActivity result) {
		activity = result;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progressLayout.getVisibility() != View.VISIBLE) {
			activity.rows.clear();
			activity.finish();
		} else {
			SupSellSumResultActivity.stopLoading(activity);
			activity.rows.clear();
			activity.finish();
		}
	}
}
