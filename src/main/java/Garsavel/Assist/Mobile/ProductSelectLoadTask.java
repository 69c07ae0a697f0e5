/*
 * Runnable whose only work is calling the activity's loadItems on the thread that runs it.
 */
package Garsavel.Assist.Mobile;

final class ProductSelectLoadTask implements Runnable {
	final ProductSelectActivity activity;

	ProductSelectLoadTask(ProductSelectActivity select) {
		activity = select;
	}

	@Override
	public final void run() {
		activity.loadItems();
	}
}
