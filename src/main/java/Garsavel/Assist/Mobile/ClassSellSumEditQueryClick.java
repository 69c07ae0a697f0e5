/*
 * Click listener for the query button of ClassSellSumEditActivity; each click delegates to the
 * activity's openResult() and does nothing else.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：ClassSellSumEditQueryClick.java
 * 描述：查询按钮点击
 */

final class ClassSellSumEditQueryClick implements View.OnClickListener {
	
	final ClassSellSumEditActivity activity;
    ClassSellSumEditQueryClick(ClassSellSumEditActivity classsellsumeditactivity) {
        activity = classsellsumeditactivity;
    }

    @Override
    public final void onClick(View view) {      
    	activity.openResult();
    }
}
