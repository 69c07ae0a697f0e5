/*
 * Lets the result activity's loadData run wherever this Runnable is started or posted.
 */
package Garsavel.Assist.Mobile;

final class GrossProfitResultLoadRunnable implements Runnable {

	final GrossProfitResultActivity activity;

	GrossProfitResultLoadRunnable(GrossProfitResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadData();
	}
}
