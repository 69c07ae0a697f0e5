/*
 * Forwards a click to searchSales on the class sale edit activity, whichever view was clicked.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ClassSaleEditSubmitListener implements View.OnClickListener {
    final Cy_ClassSaleEditActivity activity;

    ClassSaleEditSubmitListener(Cy_ClassSaleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.searchSales();
    }
}
