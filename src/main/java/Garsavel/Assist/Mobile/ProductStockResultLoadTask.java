/*
 * Runnable that calls the activity's queryStock on the thread that runs it.
 */
package Garsavel.Assist.Mobile;

final class ProductStockResultLoadTask implements Runnable {
	final ProductStockResultActivity activity;

	ProductStockResultLoadTask(ProductStockResultActivity result) {
		activity = result;
	}

	@Override
	public final void run() {
		activity.queryStock();
	}
}
