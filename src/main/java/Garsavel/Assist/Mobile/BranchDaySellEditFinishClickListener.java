package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * Finish button listener that closes the daily sales edit screen.
 */
final class BranchDaySellEditFinishClickListener implements android.view.View.OnClickListener
{

    BranchDaySellEditFinishClickListener(BranchDaySellEditActivity branchdaysell1)
    {
        this.activity = branchdaysell1;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.finish();
    }

    final BranchDaySellEditActivity activity;
}
