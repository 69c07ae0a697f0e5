/*
 * Moves from the logo screen to login when the logo animation ends. The logo activity is finished
 * and LoginActivity started, so Back does not return to the logo. The start and repeat callbacks
 * do nothing.
 */
package Garsavel.Assist.Mobile;

import android.content.Intent;
import android.view.animation.Animation;

final class LogoAnimationListener implements android.view.animation.Animation.AnimationListener {

	final LogoActivity activity;
	
	LogoAnimationListener(LogoActivity logoActivity) {
		activity = logoActivity;
	}

	@Override
	public final void onAnimationEnd(Animation arg0) {
		activity.finish();
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
