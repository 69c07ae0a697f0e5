/*
 * Toggles the soft keyboard for the given input field when a Timer fires this task. It reaches the
 * input method service through the field's own context, so the toggle can run after a delay.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class LoginShowKeyboardTask extends TimerTask {

	private final EditText editText;

	final LoginActivity activity;
	
	LoginShowKeyboardTask(LoginActivity activity, EditText editText)
	{
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void run() {
		((InputMethodManager) editText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
