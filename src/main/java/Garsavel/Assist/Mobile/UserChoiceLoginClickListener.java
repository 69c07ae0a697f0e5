/*
 * Switches to LoginActivity and finishes the chooser, so the chooser is removed rather than left
 * behind on the back stack.
 */
package Garsavel.Assist.Mobile;

import android.content.Intent;
import android.view.View;

final class UserChoiceLoginClickListener implements android.view.View.OnClickListener {

    final UserChioce chioce;

    UserChoiceLoginClickListener(UserChioce userChioce) {
        this.chioce = userChioce;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.chioce, LoginActivity.class);
        this.chioce.startActivity(intent);
        this.chioce.finish();
    }
}
