/*
 * Runnable that calls loadCollectData() on Cy_BusinessResultActivity; the thread is chosen where
 * the task is started.
 */
package Garsavel.Assist.Mobile;

/**
 * 名称：CyBusinessResultTask.java
 * 描述：在 run 中加载营业统计数据
 */

final class CyBusinessResultTask implements Runnable {
	final Cy_BusinessResultActivity activity;
    CyBusinessResultTask(Cy_BusinessResultActivity cybusinessresultactivity) {
        activity = cybusinessresultactivity;
    }

    @Override
    public final void run() {        
        activity.loadCollectData();
    }
}
