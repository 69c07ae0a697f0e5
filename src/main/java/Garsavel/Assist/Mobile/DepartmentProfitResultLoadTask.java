package Garsavel.Assist.Mobile;

/**
 * Runnable that only calls loadDetails on the department profit result activity, on whichever
 * thread runs it.
 */
final class DepartmentProfitResultLoadTask implements Runnable {
    final Cy_DepartmentProfitResultActivity activity;

    DepartmentProfitResultLoadTask(Cy_DepartmentProfitResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
    	this.activity.loadDetails();
    }
}
