/*
 * Closes the class sale edit activity by calling finish when the attached view is clicked, and
 * changes nothing else.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ClassSaleEditFinishListener implements View.OnClickListener {
    final Cy_ClassSaleEditActivity activity;

    ClassSaleEditFinishListener(
            Cy_ClassSaleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
