package Garsavel.Assist.Mobile;

/**
 * Runnable whose run only calls loadData on the Produce result activity, on whichever thread
 * executes it.
 */
final class ProduceResultLoadTask implements Runnable {
    final Cy_ProduceResultActivity activity;

    ProduceResultLoadTask(Cy_ProduceResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    	this.activity.loadData();
    }
}
