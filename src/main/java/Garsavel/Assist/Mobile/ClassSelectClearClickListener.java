/*
 * Stops a running class load before choosing: stopLoading is called only while the progress bar is
 * visible, and chooseItem is called on every click either way.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class ClassSelectClearClickListener implements android.view.View.OnClickListener{
    ClassSelectClearClickListener(ClassSelectActivity classselectactivity)
    {
        this.activity = classselectactivity;
    }

    @Override
    public final void onClick(View view)
    {
    	if(this.activity.progressBar.getVisibility()==View.VISIBLE)
    	ClassSelectActivity.stopLoading(this.activity);
    	this.activity.chooseItem();
    }

    final ClassSelectActivity activity;
}
