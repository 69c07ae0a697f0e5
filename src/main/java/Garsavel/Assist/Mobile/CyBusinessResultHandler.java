/*
 * Handler for Cy_BusinessResultActivity. It always hides the progress bar and shows detailList,
 * then, only while loading is true, binds resultList through a new BusinessSaleSumAdapter or shows
 * a dialog.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.adapter.BusinessSaleSumAdapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 名称：CyBusinessResultHandler.java
 * 描述：沉余营业状况统计结果页面 处理层
 */

final class CyBusinessResultHandler extends Handler {
	
    final Cy_BusinessResultActivity activity;
    CyBusinessResultHandler(Cy_BusinessResultActivity cybusinessresultactivity) {
        activity = cybusinessresultactivity;
    }

    @Override
    public final void handleMessage(Message message) {
    	activity.progressBar.setVisibility(View.GONE);
        activity.detailList.setVisibility(View.VISIBLE);
        // With loading false, the message has no further effect.
        if (activity.loading)
        {
            switch (message.what)
            {
            case 65536:
                // For 65536, an empty resultList shows the no-data dialog; otherwise the adapter
                // is rebuilt and set.
                if(activity.resultList.size() <= 0)
                {
                	activity.dialog.showDialog(activity,"查询无数据!");
                }
                else
                {
                	activity.adapter = new  BusinessSaleSumAdapter(activity.resultList, activity);
                    activity.detailList.setAdapter(activity.adapter);
                }
            	break;
            // 65537 shows the network-failure dialog; other values are ignored.
            case 65537:
            	activity.dialog.showDialog(activity,"查询失败,请检查网络!");
                break;
            }
        }
    }
}
