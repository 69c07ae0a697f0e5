/*
 * Turns focus on an input field into opening the activity's popup instead of the soft keyboard,
 * recording which field was touched in the activity's shared mode field.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class BranchDaySellFocusListener implements View.OnFocusChangeListener {

	final BranchDaySellEditActivity activity;

	BranchDaySellFocusListener(BranchDaySellEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		// 用户触击输入框
		if (hasFocus) {
			// mode is set before togglePopup runs, so it already names the touched field when the
			// popup opens.
			activity.mode = view.getId();
			// findViewById with the view's own id returns the focused EditText itself, whose
			// window token is used to hide the keyboard.
			EditText editText = (EditText) view.findViewById(activity.mode);
			((InputMethodManager) activity.getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					editText.getWindowToken(), 0);
			activity.togglePopup();
			editText.setFocusable(true);
		}
	}
}
