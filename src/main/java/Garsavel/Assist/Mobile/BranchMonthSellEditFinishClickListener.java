/*
 * Closes the month-sales edit screen by calling finish when the attached view is clicked, without
 * saving or checking anything here.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchMonthSellEditFinishClickListener implements android.view.View.OnClickListener {

	BranchMonthSellEditFinishClickListener(
			BranchMonthSellEditActivity branchmonthsellactivity) {
		super();
		activity = branchmonthsellactivity;
	}

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
    final BranchMonthSellEditActivity activity;

}
