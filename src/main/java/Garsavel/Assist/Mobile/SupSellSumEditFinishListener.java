/*
 * Finishes the supplier sales edit activity on click without checking any state.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class SupSellSumEditFinishListener implements android.view.View.OnClickListener {
	final SupSellSumEditActivity activity;

	SupSellSumEditFinishListener(SupSellSumEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
