/*
 * Runnable calling loadCashTotal() on Cy_CashiesResultActivity; it runs on whatever thread
 * executes it.
 */
package Garsavel.Assist.Mobile;

/**
 * 名称：CyCashiesResultTask.java
 * 描述：在 run 中加载收银统计数据
 */

final class CyCashiesResultTask implements Runnable {
	final Cy_CashiesResultActivity activity;
    CyCashiesResultTask(Cy_CashiesResultActivity cycashiesresultactivity) {
        activity = cycashiesresultactivity;
    }

    @Override
    public final void run() {        
    	activity.loadCashTotal();
    }
}
