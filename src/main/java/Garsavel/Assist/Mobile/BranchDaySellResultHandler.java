/*
 * Shows the result of a day-sales load on the UI. Whatever the code, the progress bar is hidden
 * and the list is shown. Then, only while loading is true, code 65536 either reports no data or
 * binds rows to a new BranchDaySellAdapter, and 65537 reports a network failure. Other codes
 * change visibility only.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.adapter.BranchDaySellAdapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BranchDaySellResultHandler extends Handler
{

    BranchDaySellResultHandler(BranchDaySellResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
    	// GONE and VISIBLE apply even when loading is false and the result is dropped.
    	activity.progressBar.setVisibility(View.GONE);
        activity.detailList.setVisibility(View.VISIBLE);
        if(activity.loading){
        switch(msg.what)
        {
        case 65536: 
        	if(activity.rows.size()<=0){
        		activity.dialog.showDialog(activity, "查询无数据!");
        		break;
        	}
        	else
        	{ 
        		
        		// A fresh adapter over rows replaces any adapter set by an earlier message.
        		activity.resultAdapter = new BranchDaySellAdapter(activity.rows, activity);
            	activity.detailList.setAdapter(activity.resultAdapter);
                break;
        	}

        case 65537: 
        	activity.dialog.showDialog(activity, "查询失败,请检查网络!");
            break;
        }
        }
    }

    final BranchDaySellResultActivity activity;
}
