/*
 * Forwards a query-button click straight to the edit activity's queryReport, with no checks or
 * state changes of its own.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class GrossProfitEditQueryClickListener implements View.OnClickListener {

	final GrossProfitEditActivity activity;

	GrossProfitEditQueryClickListener(GrossProfitEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.queryReport();
	}
}
