package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * Back button: stops any running load, then clears the rows and closes the screen.
 */
final class UserStatusBackClickListener implements android.view.View.OnClickListener {

    UserStatusBackClickListener(UserStatus userStatus) {
        status = userStatus;
    }

    @Override
    public final void onClick(View view) {
        // A visible progress layout means a load is still running, so it
        // is interrupted first.
        if (status.progressLayout.getVisibility() != View.VISIBLE) {
            status.rows.clear();
            status.finish();
        } else {
            UserStatus.stopLoading(status);
            status.rows.clear();
            status.finish();
        }
    }

    final UserStatus status;
}
