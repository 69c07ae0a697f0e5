/*
 * Runnable that calls loadData on the month-sales result screen; the load runs on whichever thread
 * executes it.
 */
package Garsavel.Assist.Mobile;

final class BranchMonthSellResultLoadRunnable implements Runnable
{
	
	BranchMonthSellResultLoadRunnable(BranchMonthSellResultActivity branchmonthsellresultactivity)
	{
		super();
		activity = branchmonthsellresultactivity;
	}

    @Override
    public final void run()
    {
        activity.loadData();
    }
    
    final BranchMonthSellResultActivity activity;
}
