/*
 * Leaves the Produce result screen on click, clearing rows before finishing the activity.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ProduceResultBackListener implements View.OnClickListener {
    final Cy_ProduceResultActivity activity;

    ProduceResultBackListener(Cy_ProduceResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// A visible progress bar stands for loading still under way, so stopLoading is called
    	// before rows are cleared.
    	if (this.activity.progressBar.getVisibility()
                != View.VISIBLE) {
            this.activity.rows.clear();
            this.activity.finish();
        } else {
            this.activity.stopLoading();
            this.activity.rows.clear();
            this.activity.finish();
        }
    }
}
