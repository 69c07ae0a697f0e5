/*
 * Sends the user to an update address. An ACTION_VIEW intent for the url is wrapped in an untitled
 * chooser so the user picks the app, and the logo activity finishes right after starting it.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class LogoUpdateDialogListener implements android.content.DialogInterface.OnClickListener {

	final LogoActivity activity;

	private final String url;

	LogoUpdateDialogListener(LogoActivity logoActivity, String url) {
		activity = logoActivity;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		Intent chooserIntent = Intent.createChooser(intent, null);
		activity.startActivity(chooserIntent);
		activity.finish();
	}
}
