/*
 * Calls returnToBranchSelect on the month-sales edit screen when clicked; this listener writes no
 * data itself.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchMonthSellEditSaveClickListener implements android.view.View.OnClickListener
{

	BranchMonthSellEditSaveClickListener(BranchMonthSellEditActivity branchmonthsellactivity)
	{
		super();
		activity = branchmonthsellactivity;
	}

    @Override
    public final void onClick(View view)
    {
        activity.returnToBranchSelect();
    }

    final BranchMonthSellEditActivity activity;
}
