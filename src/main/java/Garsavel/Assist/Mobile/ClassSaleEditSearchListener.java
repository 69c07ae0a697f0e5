/*
 * Forwards a click to goToBranchSelect on the class sale edit activity; the clicked view itself is
 * not used.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ClassSaleEditSearchListener implements View.OnClickListener {
    final Cy_ClassSaleEditActivity activity;

    ClassSaleEditSearchListener(Cy_ClassSaleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.goToBranchSelect();
    }
}
