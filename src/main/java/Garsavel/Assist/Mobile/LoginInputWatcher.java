/*
 * Clears the password field on every text change in the field this watcher is attached to, so
 * editing that field always empties the password; the other two callbacks do nothing.
 */
package Garsavel.Assist.Mobile;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginInputWatcher implements TextWatcher {

	final LoginActivity activity;
	
	LoginInputWatcher(LoginActivity activity)
	{
		this.activity =activity;
	}

	@Override
	public void afterTextChanged(Editable edit) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		activity.passwordEdit.setText("");
	}
}
