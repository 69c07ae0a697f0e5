/*
 * Runs the field-click steps when a Produce date field gains focus. It sets mode, hides the soft
 * keyboard and toggles the calendar.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ProduceEditFocusListener implements View.OnFocusChangeListener {
    final Cy_ProduceEditActivity activity;

    ProduceEditFocusListener(Cy_ProduceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing, so mode keeps the last focused field's id.
        if (hasFocus) {
        	this.activity.mode = v.getId();
            EditText editTxt = (EditText) v.findViewById(this.activity.mode);
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editTxt.getWindowToken(), 0);
            this.activity.toggleCalendar();
            editTxt.setFocusable(true);
        }
    }
}
