/*
 * Sends a click to backToBranchSelect on the Produce edit activity, ignoring which view fired.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProduceEditSubmitListener implements View.OnClickListener {
    final Cy_ProduceEditActivity activity;

    ProduceEditSubmitListener(Cy_ProduceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	this.activity.backToBranchSelect();
    }
}
