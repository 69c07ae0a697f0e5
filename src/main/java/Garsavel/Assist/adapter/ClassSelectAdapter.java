/*
 * Turns each map in the caller's list into a two-column row showing its "bian" and "name" values.
 * A new row inflates its layout and keeps both text views in a TwoViewHolder set as the tag, and
 * recycled rows reuse it. The adapter sets no background.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.TwoViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClassSelectAdapter extends BaseAdapter {
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    /**
     * Stores the caller's list itself, so later changes to it are reflected in the rows.
     */
    public ClassSelectAdapter(ArrayList data,Context context){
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
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
	      View v=convertView;
	      TwoViewHolder newView=null;
	      // Views are looked up only when a row is first inflated, and the holder is attached as
	      // its tag for later reuse.
	      if(v==null){
	    	  newView=new TwoViewHolder();
	          v=inflater.inflate(R.layout.classselectdetail, null);
	          newView.setFirstText((TextView)v.findViewById(R.id.bian));
	          newView.setSecondText((TextView)v.findViewById(R.id.name));
	          v.setTag(newView);
	      }else{
	    	  newView=(TwoViewHolder)v.getTag();
	      }
	      TextView bianma=newView.getFirstText();
	      TextView classname=newView.getSecondText();
	      // Items must be HashMaps whose "bian" and "name" values are non-null, since toString is
	      // called on them.
	      bianma.setText(((HashMap) items.get(position)).get("bian").toString());
	      classname.setText(((HashMap) items.get(position)).get("name").toString());
	      return v;
	}
}
