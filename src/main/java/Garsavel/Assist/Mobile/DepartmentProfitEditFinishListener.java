/*
 * Ends the department profit edit activity by calling finish on any click, and does nothing else.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class DepartmentProfitEditFinishListener implements View.OnClickListener {
    final Cy_DepartmentProfitEditActivity activity;

    DepartmentProfitEditFinishListener(
            Cy_DepartmentProfitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
