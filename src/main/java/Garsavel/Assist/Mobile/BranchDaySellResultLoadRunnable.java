/*
 * Calls loadData on the day-sales result screen, so the load runs on whichever thread executes
 * this runnable.
 */
package Garsavel.Assist.Mobile;

final class BranchDaySellResultLoadRunnable implements Runnable{

	BranchDaySellResultLoadRunnable(
			BranchDaySellResultActivity branchdaysellresultactivity) {
		activity = branchdaysellresultactivity;
	}

    @Override
    public final void run() {
        activity.loadData();
    }
    final BranchDaySellResultActivity activity;
	
}
