/*
 * On a click of a date field, it stores the field's id in mode, hides the soft keyboard and
 * toggles the calendar. The OK handler later uses mode to decide which date to set.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SupSellSumEditClickListener implements android.view.View.OnClickListener {
	final SupSellSumEditActivity activity;

	SupSellSumEditClickListener(SupSellSumEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onClick(View view) {
		activity.mode = view.getId();
		EditText editText = (EditText) view.findViewById(activity.mode);
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		activity.toggleCalendar();
		editText.setFocusable(true);
	}
}
