/*
 * Click listener that forwards each click to Cy_CashiesEditActivity.goToBranchSelect() and keeps
 * only the activity reference.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：CyCashiesEditQueryClick.java
 * 描述：点击后进入门店选择
 */

final class CyCashiesEditQueryClick implements View.OnClickListener {
	
	final Cy_CashiesEditActivity activity;
    CyCashiesEditQueryClick(Cy_CashiesEditActivity cycashieseditactivity) {
        activity = cycashieseditactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.goToBranchSelect();
    }
}
