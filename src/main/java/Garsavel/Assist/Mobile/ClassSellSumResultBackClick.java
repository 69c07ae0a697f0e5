package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：ClassSellSumResultBackClick.java
 * 描述：返回按钮关闭当前Activity
 */
final class ClassSellSumResultBackClick implements View.OnClickListener {
	
	final ClassSellSumResultActivity activity;
    ClassSellSumResultBackClick(ClassSellSumResultActivity classsellsumresultactivity) {
        activity = classsellsumresultactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // stopLoading runs only while the spinner is visible. In both branches items is cleared
        // before finish().
        if(activity.progressBar.getVisibility() != View.VISIBLE)
        {
            activity.items.clear();
            activity.finish();
        } else
        {
        	ClassSellSumResultActivity.stopLoading(activity);
            activity.items.clear();
            activity.finish();
        }
    }
}
