package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 名称：CyBusinessEditFocusChange.java
 * 描述：焦点 获取 自定义日期
 */

final class CyBusinessEditFocusChange implements View.OnFocusChangeListener {
	final Cy_BusinessEditActivity activity;
    CyBusinessEditFocusChange(Cy_BusinessEditActivity cybusinesseditactivity) {
        activity = cybusinesseditactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
    	// Only gaining focus opens the popup; losing focus does nothing. The id stored in
    	// mode tells CyBusinessEditDateClick which date field to fill.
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
