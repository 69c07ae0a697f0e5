/*
 * Runnable whose run only calls loadTotals on the class sale result activity, on whichever thread
 * executes it.
 */
package Garsavel.Assist.Mobile;

final class ClassSaleResultLoadTask implements Runnable {
    final Cy_ClassSaleResultActivity activity;

    ClassSaleResultLoadTask(Cy_ClassSaleResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    	this.activity.loadTotals();
    }
}
