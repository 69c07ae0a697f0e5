/*
 * Forwards a click to goToBranchSelect on the department profit edit activity; the clicked view is
 * not used.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class DepartmentProfitEditSearchListener implements View.OnClickListener {
    final Cy_DepartmentProfitEditActivity activity;

    DepartmentProfitEditSearchListener(Cy_DepartmentProfitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	this.activity.goToBranchSelect();
    }
}
