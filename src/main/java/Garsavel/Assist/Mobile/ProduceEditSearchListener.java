/*
 * Sends a click to queryReport on the Produce edit activity; the clicked view is not used.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProduceEditSearchListener implements View.OnClickListener {
    final Cy_ProduceEditActivity activity;

    ProduceEditSearchListener(Cy_ProduceEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	this.activity.queryReport();
    }
}
