/*
 * Calls openBranchSelect on click; no field or date is cleared here.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class SupSellSumEditResetListener implements android.view.View.OnClickListener {
	final SupSellSumEditActivity activity;

	SupSellSumEditResetListener(SupSellSumEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onClick(View view) {
		activity.openBranchSelect();
	}
}
