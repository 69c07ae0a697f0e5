/*
 * Taps on the class list are resolved by position against the activity's items list, so each list
 * index has to match that list's order.
 */
package Garsavel.Assist.Mobile;

import android.view.View;
import android.widget.AdapterView;

/**
 * Copies the tapped item's code into the search box and keeps its name in pendingName.
 */
final class ClassSelectItemClickListener implements AdapterView.OnItemClickListener
{

    ClassSelectItemClickListener(ClassSelectActivity classselectactivity)
    {
        activity = classselectactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int position, long l)
    {
        // Only an empty list is guarded; a row that lacks bian or name throws on toString.
        if(activity.items.size()>0){
            String code = activity.items.get(position).get("bian").toString();
            activity.pendingName = activity.items.get(position).get("name").toString();
            activity.searchInput.setText(code);
            activity.searchInput.setSelection(code.length());
        }
    }

    final ClassSelectActivity activity;

}
