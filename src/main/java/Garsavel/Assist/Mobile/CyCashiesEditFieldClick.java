/*
 * Click listener for a date input of Cy_CashiesEditActivity. It saves the clicked id in mode for
 * the date popup, hides the soft keyboard, toggles the popup and sets the input focusable.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 名称：CyCashiesEditFieldClick.java
 * 描述：点击 时间 
 */

final class CyCashiesEditFieldClick implements View.OnClickListener {
	
	final Cy_CashiesEditActivity activity;
    CyCashiesEditFieldClick(Cy_CashiesEditActivity cycashieseditactivity) {
        activity = cycashieseditactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	activity.mode = view.getId();
        // A view finds itself when searched by its own id, so edittext is the clicked field.
        EditText edittext = (EditText)view.findViewById(activity.mode);
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        activity.togglePopup();
        edittext.setFocusable(true);
    }
}
