/*
 * Handler for Cy_CashiesResultActivity. Each message hides the progress bar and shows detailList.
 * While loading is set, it either binds resultList with a new CashierSumAdapter or shows a dialog.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.adapter.CashierSumAdapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 名称：CyCashiesResultHandler.java
 * 描述；获取收银信息 实体类 填入到List集合 转到页面
 */

final class CyCashiesResultHandler extends Handler {
	final Cy_CashiesResultActivity activity;
    CyCashiesResultHandler(Cy_CashiesResultActivity cycashiesresultactivity) {
        activity = cycashiesresultactivity;
    }

    @Override
    public final void handleMessage(Message message) {
    	activity.progressBar.setVisibility(View.GONE);
        activity.detailList.setVisibility(View.VISIBLE);
        // A cleared loading flag leaves only the visibility changes above.
        if (activity.loading)
        {
            switch (message.what)
            {
            case 65536:
                if(activity.resultList.size() <= 0)
                {
                	// A fresh DialogActivity is created for each dialog shown here.
                	DialogActivity dialog = new DialogActivity();
                	dialog.showDialog(activity, "查询无数据!");
                }
                else
                {
                	activity.adapter = new CashierSumAdapter(activity.resultList, activity);
                    activity.detailList.setAdapter(activity.adapter);
                }
            	break;
            // 65537 shows the network-failure dialog; other what values change nothing beyond
            // visibility.
            case 65537:
            	DialogActivity dialog = new DialogActivity();
            	dialog.showDialog(activity,"查询失败,请检查网络!");
                break;
            }
        }
    }
}
