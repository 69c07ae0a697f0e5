/*
 * Runnable that calls the activity's loadSupplierSales on the thread that runs it.
 */
package Garsavel.Assist.Mobile;

final class SupSellSumResultLoadTask implements Runnable {
	final SupSellSumResultActivity activity;

	SupSellSumResultLoadTask(SupSellSumResultActivity result) {
		activity = result;
	}

	@Override
	public final void run() {
		activity.loadSupplierSales();
	}
}
