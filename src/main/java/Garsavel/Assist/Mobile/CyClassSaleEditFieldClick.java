/*
 * Click listener for a date input of Cy_ClassSaleEditActivity. It records the clicked id in mode,
 * hides the soft keyboard, toggles the calendar through toggleCalendar and sets the input
 * focusable.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 名称：CyClassSaleEditFieldClick.java
 * 描述：点击事件 选择自定义日历
 */

final class CyClassSaleEditFieldClick implements View.OnClickListener {
	final Cy_ClassSaleEditActivity activity;
    CyClassSaleEditFieldClick(Cy_ClassSaleEditActivity classsaleeditactivity) {
        activity = classsaleeditactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	activity.mode = view.getId();
        // Searching a view for its own id returns that view, so the cast yields the clicked input.
        EditText edittext = (EditText)view.findViewById(activity.mode);
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        activity.toggleCalendar();
        edittext.setFocusable(true);
    }
}
