/*
 * Shows one account name per row from the caller's list of maps. A recycled row reuses the
 * SingleViewHolder stored in its tag, and a new row inflates userchiocedetail and stores that
 * holder. The list reference is kept, so the caller's updates show on the next bind.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.SingleViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the accounts to choose from. Each item is a HashMap whose "name" value is shown.
 */
public final class UserListAdapter extends BaseAdapter {
    private List items;
    private LayoutInflater inflater;
    public UserListAdapter(List data,Context context){
            // The caller's list is kept as is, and a null list makes getCount throw.
            items=data;
            inflater=LayoutInflater.from(context);
    }
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change if the list is reordered.
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
	      View v=convertView;
	      SingleViewHolder newView=null;
	      // Only a new row inflates the layout and looks up the name view; a recycled row takes it
	      // from its tag.
	      if(v==null){
	    	  newView=new SingleViewHolder();
	          v=inflater.inflate(R.layout.userchiocedetail, null);
	          newView.setFirstText((TextView)v.findViewById(R.id.username));
	          v.setTag(newView);
	      }else{
	    	  newView=(SingleViewHolder)v.getTag();
	      }
	      TextView username=newView.getFirstText();
	      // The "name" value is cast to String, so a map holding another type there throws
	      // ClassCastException.
	      username.setText((String) ((HashMap) items.get(position)).get("name"));
	      return v;
	}
}
