/*
 * Forwards a click to searchProfit on the department profit edit activity, regardless of which
 * view was clicked.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class DepartmentProfitEditSubmitListener implements View.OnClickListener {
    final Cy_DepartmentProfitEditActivity activity;

    DepartmentProfitEditSubmitListener(Cy_DepartmentProfitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	this.activity.searchProfit();
    }
}
