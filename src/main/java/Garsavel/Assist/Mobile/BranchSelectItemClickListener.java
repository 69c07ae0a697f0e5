/*
 * Copies the tapped branch row, taken from branches by list position, into the search box and into
 * branchName.
 */
package Garsavel.Assist.Mobile;

import android.view.View;
import android.widget.AdapterView;

final class BranchSelectItemClickListener implements AdapterView.OnItemClickListener
{

    BranchSelectItemClickListener(BranchSelectActivity branchSelect)
    {
    	activity = branchSelect;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // Only an empty list is guarded; a row that lacks branchno or branchname throws on
        // toString.
        if(activity.branches.size()>0){
        	String branchNo = activity.branches.get(position).get("branchno").toString();
        	activity.branchName = activity.branches.get(position).get("branchname").toString();
        	activity.searchInput.setText(branchNo);
        	activity.searchInput.setSelection(branchNo.length());
        }
    }

    final BranchSelectActivity activity;

}
