/*
 * Answers a click on the login screen's action button by showing the activity's exit dialog.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class LoginActionClickListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginActionClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		activity.showExitDialog();
	}
}
