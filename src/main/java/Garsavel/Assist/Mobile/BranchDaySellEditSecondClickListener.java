/*
 * Runs the day-sales query by calling querySales on the edit screen each time the attached view is
 * clicked, with no checks here.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchDaySellEditSecondClickListener implements android.view.View.OnClickListener
{

    BranchDaySellEditSecondClickListener(BranchDaySellEditActivity branchdaysell)
    {
        this.activity = branchdaysell;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.querySales();
    }

    final BranchDaySellEditActivity activity;
}
