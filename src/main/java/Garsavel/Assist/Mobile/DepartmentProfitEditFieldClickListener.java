/*
 * Stores the clicked field's id in the department profit activity's mode, hides the soft keyboard
 * and toggles the calendar. A later OK press knows which end of the range to set from mode.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class DepartmentProfitEditFieldClickListener implements View.OnClickListener {
    final Cy_DepartmentProfitEditActivity activity;

    DepartmentProfitEditFieldClickListener(Cy_DepartmentProfitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	this.activity.mode = v.getId();
        // Looking up the view's own id returns the view itself, cast here to EditText.
        EditText editTxt = (EditText) v.findViewById(this.activity.mode);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editTxt.getWindowToken(), 0);
        this.activity.toggleCalendar();
        editTxt.setFocusable(true);
    }
}
