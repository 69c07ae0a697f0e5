/*
 * Runnable whose run() calls the activity's loadSales(); the thread it runs on is chosen by
 * whatever posts or starts it.
 */
package Garsavel.Assist.Mobile;

/**
 * 名称：ClassSellSumResultTask.java
 * 描述：在 run 中加载销售统计数据
 */

final class ClassSellSumResultTask implements Runnable {
	final ClassSellSumResultActivity activity;
    ClassSellSumResultTask(ClassSellSumResultActivity classsellsumresultactivity) {
        activity = classsellsumresultactivity;
    }

    @Override
    public final void run() {        
    	activity.loadSales();
    }
}
