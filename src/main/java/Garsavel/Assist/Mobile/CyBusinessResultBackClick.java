/*
 * Back listener for Cy_BusinessResultActivity. If the progress bar is visible it first calls
 * cancelLoading(); in both cases it then clears resultList and finishes the activity.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：CyBusinessResultBackClick.java
 * 描述：点击当前页面的返回键 关闭当前页面 并清空集合
 */
final class CyBusinessResultBackClick implements View.OnClickListener {
	
	final Cy_BusinessResultActivity activity;
    CyBusinessResultBackClick(Cy_BusinessResultActivity cybusinessresultactivity) {
        activity = cybusinessresultactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Only a visible progress bar leads to cancelLoading before closing.
        if(activity.progressBar.getVisibility() != View.VISIBLE)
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
