/*
 * Click listener for the query button of Cy_BusinessEditActivity; each click only calls
 * startQuery() on that activity.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：CyBusinessEditSaveClick.java
 * 描述：沉余营业状况查询按钮 点击   跳转到营业统计结果页面
 */

final class CyBusinessEditSaveClick implements View.OnClickListener {
	final Cy_BusinessEditActivity activity;
    CyBusinessEditSaveClick(Cy_BusinessEditActivity cybusinesseditactivity) {
        activity = cybusinesseditactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	activity.startQuery();
    }
}
