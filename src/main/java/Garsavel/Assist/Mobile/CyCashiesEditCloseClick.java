/*
 * Click listener that finishes the Cy_CashiesEditActivity it was built with, closing that screen
 * on each click.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：CyCashiesEditCloseClick.java
 * 描述：收银页面销毁
 */
final class CyCashiesEditCloseClick implements View.OnClickListener {
	
	final Cy_CashiesEditActivity activity;
    CyCashiesEditCloseClick(Cy_CashiesEditActivity cycashieseditactivity) {
        activity = cycashieseditactivity;
        
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
