package Garsavel.Assist.Mobile;

/**
 * A Runnable that only calls loadTodaySales on whatever thread runs it.
 */
final class TodaySellLoadTask implements Runnable {
	final TodaySellActivity activity;

	TodaySellLoadTask(TodaySellActivity compute_query) {
		activity = compute_query;
	}

	@Override
	public final void run() {
		activity.loadTodaySales();
	}
}
