/*
 * When a date field gains focus, it does what the click listener does: it stores the field's id in
 * mode, hides the keyboard and toggles the calendar. Losing focus does nothing.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SupSellSumEditFocusListener implements android.view.View.OnFocusChangeListener {
	final SupSellSumEditActivity activity;

	SupSellSumEditFocusListener(SupSellSumEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			activity.mode = view.getId();
			// findViewById on a view with that view's own id returns the view itself, so editText
			// is the focused field.
			EditText editText = (EditText) view.findViewById(activity.mode);
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			activity.toggleCalendar();
			editText.setFocusable(true);
		}
	}
}
