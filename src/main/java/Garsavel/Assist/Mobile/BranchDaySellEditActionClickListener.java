/*
 * Tapping the view this listener is set on calls returnToBranchSelect on the day-sales edit
 * screen; the listener keeps no state of its own.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchDaySellEditActionClickListener implements android.view.View.OnClickListener
{

    BranchDaySellEditActionClickListener(BranchDaySellEditActivity branchdaysell)
    {
        this.activity = branchdaysell;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.returnToBranchSelect();
    }

    final BranchDaySellEditActivity activity;
}
