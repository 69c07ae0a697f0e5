package Garsavel.Assist.Mobile;

/**
 * A Runnable that only calls loadItemInfo on whatever thread runs it.
 */
final class ProductDetailResultLoadTask implements Runnable {
	final ProductDetailResultActivity activity;

	ProductDetailResultLoadTask(ProductDetailResultActivity result) {
		activity = result;
	}

	@Override
	public final void run() {
		activity.loadItemInfo();
	}
}
