/*
 * Handles focus changes on the edit fields of ClassSellSumEditActivity so that a popup is used
 * instead of the soft keyboard. When a field gains focus, its id is stored in the activity's mode
 * field, the keyboard is hidden for that field, and the activity's togglePopup is called. Losing
 * focus does nothing.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ClassSellSumEditFocusListener implements View.OnFocusChangeListener {
    final ClassSellSumEditActivity activity;

    ClassSellSumEditFocusListener(ClassSellSumEditActivity classsellsumeditactivity) {
        activity = classsellsumeditactivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == true) {
            activity.mode= v.getId();
            // findViewById checks the view's own id before its children, so looking up v's own id
            // on v returns v itself.
            EditText editText = (EditText)v.findViewById(activity.mode);
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            activity.togglePopup();
            editText.setFocusable(true);
        }
    }
}
