/*
 * Back listener for Cy_CashiesResultActivity. It calls cancelLoading() only while the progress bar
 * is visible, then always clears resultList and finishes the activity.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：CyCashiesResultBackClick.java
 * 描述：返回键 关闭当前页面 并清空集合
 */
final class CyCashiesResultBackClick implements View.OnClickListener {
	final Cy_CashiesResultActivity activity;
    CyCashiesResultBackClick(Cy_CashiesResultActivity cycashiesresultactivity) {
        activity = cycashiesresultactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A visible progress bar is the only case that leads to cancelLoading.
        if(activity.progressBar.getVisibility() != View.VISIBLE )
        {
        	activity.resultList.clear();
            activity.finish();
        } else
        {
        	activity.cancelLoading();
        	activity.resultList.clear();
            activity.finish();
        }
    }
}
