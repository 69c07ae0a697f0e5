/*
 * Runnable that calls the activity's loadTodaySales on the thread that runs it.
 */
package Garsavel.Assist.Mobile;

final class TodaySellLoadTask implements Runnable {
	final TodaySellActivity activity;

	TodaySellLoadTask(TodaySellActivity todaysellactivity) {
		activity = todaysellactivity;
	}

	@Override
	public final void run() {
		activity.loadTodaySales();
	}
}
