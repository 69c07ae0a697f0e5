/*
 * Closes the day-sales edit screen by calling finish when the attached view is clicked; nothing is
 * saved or checked first.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchDaySellEditFinishClickListener implements android.view.View.OnClickListener
{

    BranchDaySellEditFinishClickListener(BranchDaySellEditActivity branchdaysell)
    {
        this.activity = branchdaysell;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }

    final BranchDaySellEditActivity activity;
}
