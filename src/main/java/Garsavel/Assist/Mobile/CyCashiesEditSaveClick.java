/*
 * Click listener for the query button of Cy_CashiesEditActivity; each click just calls the
 * activity's startQuery().
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：CyCashiesEditSaveClick.java
 * 描述：查询按钮点击跳转到统计结果界面
 */

final class CyCashiesEditSaveClick implements View.OnClickListener {
	final Cy_CashiesEditActivity activity;
    CyCashiesEditSaveClick(Cy_CashiesEditActivity cycashieseditactivity) {
        activity = cycashieseditactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	activity.startQuery();
    }
}
