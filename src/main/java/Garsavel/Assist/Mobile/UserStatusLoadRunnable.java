/*
 * Calls loadUserStatus on the user status screen from whichever thread runs this runnable.
 */
package Garsavel.Assist.Mobile;

final class UserStatusLoadRunnable implements Runnable {

    UserStatusLoadRunnable(UserStatus userStatus) {
        status = userStatus;
    }

    @Override
    public final void run() {
        status.loadUserStatus();
    }

    final UserStatus status;
}
