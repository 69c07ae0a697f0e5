/*
 * Back action for the day-sales result screen: it clears rows and finishes in both branches, and
 * when the progress bar is visible it first calls stopLoading on the activity.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchDaySellResultBackClickListener implements android.view.View.OnClickListener
{

    BranchDaySellResultBackClickListener(BranchDaySellResultActivity activity1)
    {
        this.activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
    	if(this.activity.progressBar.getVisibility()!=View.VISIBLE)
    	{
    		this.activity.rows.clear();
    		this.activity.finish();
    	}
    	else{
    		BranchDaySellResultActivity.stopLoading(this.activity);
    		this.activity.rows.clear();
    		this.activity.finish();
    	}
    }

    
    
    final BranchDaySellResultActivity activity;
}
