/*
 * Closes the today's sales screen. If the progress layout is still visible, it first calls
 * stopLoading; rows is then cleared and the activity finished either way.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class TodaySellCloseListener implements android.view.View.OnClickListener {
	final TodaySellActivity activity;

	TodaySellCloseListener(TodaySellActivity todaysellactivity) {
		activity = todaysellactivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progressLayout.getVisibility() != View.VISIBLE) {
			activity.rows.clear();
			activity.finish();
		} else {
			TodaySellActivity.stopLoading(activity);
			activity.rows.clear();
			activity.finish();
		}
	}
}
