/*
 * Starts a login when a user row is tapped. The tapped position picks a String[] from
 * UserChioce.userEntries, a new cancelable progress dialog is shown, and a LoginRunnable thread is
 * started with that array.
 */
package Garsavel.Assist.Mobile;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

final class UserChoiceItemClickListener implements AdapterView.OnItemClickListener {

    UserChoiceItemClickListener(UserChioce userChooseActivity) {
        this.chioce = userChooseActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view1, int i, long l) {
        String arr[] = (String[]) UserChioce.userEntries.get(i);
        this.chioce.progressDialog = new ProgressDialog(this.chioce);
        this.chioce.progressDialog.setTitle("正在登录");
        this.chioce.progressDialog.setIndeterminate(true);
        // Cancelable lets the user abort the login, since LoginRunnable checks isShowing before
        // each pass.
        this.chioce.progressDialog.setCancelable(true);
               // Shows field 4, the same field LoginRunnable stores as the display name.
               this.chioce.progressDialog.setMessage(arr[4]);
        this.chioce.progressDialog.show();
        // The thread starts only if the dialog reports showing, because LoginRunnable would stop
        // at once otherwise.
        if (this.chioce.progressDialog.isShowing()) {
            try {
                (new Thread(new LoginRunnable(this, arr))).start();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return;
        } else {
            return;
        }
    }

    final UserChioce chioce;
}
