/*
 * Runs LoginActivity.initialize when this Runnable is started or posted.
 */
package Garsavel.Assist.Mobile;

final class LoginInitRunnable implements Runnable {

	final LoginActivity activity;

	LoginInitRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.initialize();
	}
}
