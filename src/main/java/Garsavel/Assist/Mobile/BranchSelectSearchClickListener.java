/*
 * Starts branch selection by calling chooseBranch on the branch select screen each time the
 * attached view is clicked.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class BranchSelectSearchClickListener implements android.view.View.OnClickListener {
	final BranchSelectActivity activity;

	BranchSelectSearchClickListener(BranchSelectActivity branchselect) {
		activity = branchselect;
	}

	@Override
	public final void onClick(View view) {
		activity.chooseBranch();
	}
}
