/*
 * Click listener bound to Cy_BusinessEditActivity; a click calls finish() on that activity,
 * closing the screen with no other cleanup here.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：CyBusinessEditCloseClick.java
 * 描述：沉余营业状况查询页面  关闭按钮 关闭当前Activity
 */

final class CyBusinessEditCloseClick implements View.OnClickListener {
	
	final Cy_BusinessEditActivity activity;
    CyBusinessEditCloseClick(Cy_BusinessEditActivity cybusinesseditactivity) {
        activity = cybusinesseditactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
