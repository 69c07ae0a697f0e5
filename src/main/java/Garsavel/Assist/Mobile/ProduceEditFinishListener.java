/*
 * Calls finish on the Produce edit activity on any click, with no other state change.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProduceEditFinishListener implements View.OnClickListener {
    final Cy_ProduceEditActivity activity;

    ProduceEditFinishListener(
            Cy_ProduceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
