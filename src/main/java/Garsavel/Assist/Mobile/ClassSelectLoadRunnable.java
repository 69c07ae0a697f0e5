/*
 * Calls loadItems on the class select screen, so the load runs on whichever thread executes this
 * runnable.
 */
package Garsavel.Assist.Mobile;

final class ClassSelectLoadRunnable implements Runnable
{

    ClassSelectLoadRunnable(ClassSelectActivity classselectactivity)
    {
        activity = classselectactivity;
    }

    @Override
    public final void run() {
        activity.loadItems();
    }


    final ClassSelectActivity activity;
}
