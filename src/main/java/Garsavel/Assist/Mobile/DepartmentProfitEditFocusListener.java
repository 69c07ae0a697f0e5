/*
 * Handles focus changes on the department profit edit screen in two ways. The taihao field drives
 * the text of the static tableEdit field. Any other field, on gaining focus, stores its id in
 * mode, hides the soft keyboard and toggles the calendar, as a click on it would. Losing focus on
 * those other fields has no effect.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class DepartmentProfitEditFocusListener implements View.OnFocusChangeListener {
    final Cy_DepartmentProfitEditActivity activity;

    DepartmentProfitEditFocusListener(Cy_DepartmentProfitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            // tableEdit is cleared when taihao gains focus. When it loses focus and the text is
            // still empty, it is refilled with "全部". Text that was typed is kept.
            case R.id.taihao:
                if (!hasFocus) {
                    // tableEdit is read through the activity class, not this listener's activity
                    // instance, so the same view is shared by any instance.
                    if (Cy_DepartmentProfitEditActivity.tableEdit
							.getText().toString().equals("")) {
                        Cy_DepartmentProfitEditActivity.tableEdit
								.setText("全部");
                        return;
                    }
                    return;
                }
                // Gaining focus clears the text so a new value can be typed without deleting the
                // placeholder first.
                Cy_DepartmentProfitEditActivity.tableEdit
						.setText("");
                return;
            default:
                // mode is updated only on gaining focus, so a field losing focus never changes
                // which end of the range OK will set.
                if (hasFocus) {
                	this.activity.mode = v.getId();
                    // The view's own id finds the view itself, giving the focused field as an
                    // EditText.
                    EditText editTxt = (EditText) v
                            .findViewById(this.activity.mode);
                    ((InputMethodManager) this.activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(editTxt.getWindowToken(),
                                    0);
                    this.activity.toggleCalendar();
                    editTxt.setFocusable(true);
                    return;
                }
                return;
        }
    }
}
