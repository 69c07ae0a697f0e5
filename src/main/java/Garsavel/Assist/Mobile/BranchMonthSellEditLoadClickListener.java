/*
 * Runs the month-sales query by calling querySales on the edit screen each time the attached view
 * is clicked.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchMonthSellEditLoadClickListener implements android.view.View.OnClickListener
{
	
	BranchMonthSellEditLoadClickListener(BranchMonthSellEditActivity branchmonthsellactivity)
	{
		super();
		activity = branchmonthsellactivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.querySales();
	}

	final BranchMonthSellEditActivity activity;
}
