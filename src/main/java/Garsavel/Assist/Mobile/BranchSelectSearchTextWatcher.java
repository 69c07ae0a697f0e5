/*
 * Reruns searchBranches on every change to the watched text; the before and after callbacks do
 * nothing.
 */
package Garsavel.Assist.Mobile;

import android.text.Editable;
import android.text.TextWatcher;

final class BranchSelectSearchTextWatcher implements TextWatcher
{

    BranchSelectSearchTextWatcher(BranchSelectActivity branchselect)
    {
        this.activity = branchselect;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    	// setText in BranchSelectItemClickListener also lands here, so tapping a branch reruns the
    	// search with that branch's number.
    	this.activity.searchBranches();
    }



    final BranchSelectActivity activity;
}
