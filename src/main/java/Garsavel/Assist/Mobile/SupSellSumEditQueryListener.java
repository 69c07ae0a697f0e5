/*
 * Passes the query button click straight to submitQuery on the supplier sales edit activity.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class SupSellSumEditQueryListener implements android.view.View.OnClickListener {
	final SupSellSumEditActivity activity;

	SupSellSumEditQueryListener(SupSellSumEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onClick(View view) {
		activity.submitQuery();
	}
}
