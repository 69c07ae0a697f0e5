/*
 * Handler that turns messages into UI changes on ClassSellSumResultActivity. It hides the progress
 * bar and shows the list, then, only while loading is set, either binds the loaded items or shows
 * a dialog.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.adapter.ClassSellSumAdapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 名称：ClassSellSumResultHandler.java
 * 描述：销售统计结果页面处理层
 */

final class ClassSellSumResultHandler extends Handler {
	final ClassSellSumResultActivity activity;
    ClassSellSumResultHandler(ClassSellSumResultActivity classsellsumresultactivity) {
        activity = classsellsumresultactivity;
    }

    @Override
    public final void handleMessage(Message message) {
    	// The spinner is hidden and the list shown before the loading check, so this happens even
    	// for ignored messages.
    	activity.progressBar.setVisibility(View.GONE);
    	activity.listView.setVisibility(View.VISIBLE);
        // When loading is false, no adapter or dialog appears.
        if (activity.loading)
        {
            switch (message.what)
            {
                case 65536:
                	// For what 65536, an empty items list shows the no-data dialog; otherwise a
                	// new ClassSellSumAdapter over items is bound to the list.
                	if(activity.items.size() <= 0)
                	{
                		activity.dialog.showDialog(activity, "查询无数据!");
                	}
                	else
                	{
                        activity.resultAdapter = new ClassSellSumAdapter(activity.items, activity);
                        activity.listView.setAdapter(activity.resultAdapter);
                	}
            	break;
                // 65537 shows the network-failure dialog; other what values do nothing here.
                case 65537:
                	activity.dialog.showDialog(activity, "查询失败,请检查网络!");
                    break;
            }
        }
    }
}
