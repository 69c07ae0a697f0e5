/*
 * Click listener whose onClick hands control to Cy_BusinessEditActivity.goToBranchSelect(); it
 * keeps no state beyond the activity reference.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：CyBusinessEditQueryClick.java
 * 描述：点击后进入门店选择
 */
final class CyBusinessEditQueryClick implements View.OnClickListener {
	final Cy_BusinessEditActivity activity;
    CyBusinessEditQueryClick(Cy_BusinessEditActivity cybusinesseditactivity) {
        activity = cybusinesseditactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.goToBranchSelect();
    }
}
