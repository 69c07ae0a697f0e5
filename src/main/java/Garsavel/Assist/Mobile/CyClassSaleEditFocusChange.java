/*
 * Focus listener for a date input of Cy_ClassSaleEditActivity and the focus counterpart of
 * CyClassSaleEditFieldClick. On gaining focus it records the view's id in mode, hides the soft
 * keyboard, toggles the calendar and sets the input focusable.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 名称：CyClassSaleEditFocusChange.java
 * 描述：获取到焦点  弹出日历
 */

final class CyClassSaleEditFocusChange implements View.OnFocusChangeListener {
	final Cy_ClassSaleEditActivity activity;
    CyClassSaleEditFocusChange(Cy_ClassSaleEditActivity classsaleeditactivity) {
        activity = classsaleeditactivity;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
    	// Only gaining focus opens the calendar; losing focus does nothing. mode records
    	// which field gained focus.
    	if(flag)
        {
    		activity.mode = view.getId();
            // The view looks itself up by its own id, so edittext is the focused input.
            EditText edittext = (EditText)view.findViewById(activity.mode);
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            activity.toggleCalendar();
            edittext.setFocusable(true);
        }
    }
}
