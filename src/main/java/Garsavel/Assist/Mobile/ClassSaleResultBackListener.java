/*
 * Leaves the class sale result screen on click, clearing the activity's rows before finishing it.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ClassSaleResultBackListener implements View.OnClickListener {
    final Cy_ClassSaleResultActivity activity;

    ClassSaleResultBackListener(Cy_ClassSaleResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// A visible progress bar is taken to mean loading is still running, so stopLoading is
    	// called before rows are cleared.
    	if (this.activity.progressBar.getVisibility()!= View.VISIBLE) {  
            this.activity.rows.clear();
            this.activity.finish();
        } else {
            this.activity.stopLoading();
            this.activity.rows.clear();
            this.activity.finish();
        }
    }
}
