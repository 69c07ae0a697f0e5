package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 名称：CyCashiesEditFocusChange.java
 * 描述：获取焦点 点击自定义日历控件
 */

final class CyCashiesEditFocusChange implements View.OnFocusChangeListener {
	final Cy_CashiesEditActivity activity;
    CyCashiesEditFocusChange(Cy_CashiesEditActivity cycashieseditactivity) {
        activity = cycashieseditactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
    	// Only gaining focus opens the popup; losing focus does nothing. The id stored in
    	// mode tells CyCashiesEditDateClick which date field to fill.
    	if(hasFocus)
        {
    		activity.mode = view.getId();
            // The cast only holds when this listener sits on an EditText, because findViewById
            // returns the view itself.
            EditText edittext = (EditText)view.findViewById(activity.mode);
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            activity.togglePopup();
            edittext.setFocusable(true);
        }
    }
}
