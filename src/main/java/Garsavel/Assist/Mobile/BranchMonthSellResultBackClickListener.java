/*
 * Back action for the month-sales result screen: it resets divisor to 0, calls stopLoading when
 * the progress layout is visible, then clears rows and finishes in both cases.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchMonthSellResultBackClickListener implements android.view.View.OnClickListener
{

	BranchMonthSellResultBackClickListener(BranchMonthSellResultActivity branchmonthsellactivity)
	{
		super();
		activity = branchmonthsellactivity;
	}


	@Override
	public final void onClick(View view)
	{
		activity.divisor = 0;
		if (activity.progressLayout.getVisibility() != View.VISIBLE) {
			activity.rows.clear();
			activity.finish();
		} else {
			BranchMonthSellResultActivity.stopLoading(activity);
			activity.rows.clear();
			activity.finish();
		}
	}
	
	final BranchMonthSellResultActivity activity;

}
