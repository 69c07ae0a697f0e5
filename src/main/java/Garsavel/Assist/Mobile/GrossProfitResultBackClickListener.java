/*
 * Leaves the gross profit result screen. A visible progress bar is taken as a load in progress, so
 * stopLoading is called first; either way the result rows are cleared before finish.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class GrossProfitResultBackClickListener implements View.OnClickListener {

	final GrossProfitResultActivity activity;

	GrossProfitResultBackClickListener(GrossProfitResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progressBar.getVisibility() != View.VISIBLE) {
			activity.rows.clear();
			activity.finish();
		} else {
			GrossProfitResultActivity.stopLoading(activity);
			activity.rows.clear();
			activity.finish();
		}
	}
}
