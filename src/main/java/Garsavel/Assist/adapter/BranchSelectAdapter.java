/*
 * Shows each map's "branchno" and "branchname" values as one list row, taking the maps by position
 * from the caller's list. A new row inflates its layout and stores its three text views in a
 * ThreeViewHolder kept as the tag, and recycled rows reuse that holder. The adapter sets no
 * background.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.ThreeViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class BranchSelectAdapter extends BaseAdapter {
	private ArrayList items=new ArrayList();
	private LayoutInflater inflater;
	
	/**
	 * Holds the caller's list by reference, so changes made to it later are seen here.
	 */
	public BranchSelectAdapter(ArrayList data,Context context){
		items=data;
		inflater=LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v=convertView;
		ThreeViewHolder newView=null;
		// Lookups happen only when a row is first inflated; a recycled row brings its holder in
		// its tag.
		if(v==null){
			newView=new ThreeViewHolder();
			v=inflater.inflate(R.layout.branchselectdetail, null);
			newView.setFirstText((TextView)v.findViewById(R.id.branchno));
			newView.setSecondText((TextView)v.findViewById(R.id.branchname));
			newView.setThirdText((TextView)v.findViewById(R.id.kong));
			v.setTag(newView);
		}else{
			newView=(ThreeViewHolder)v.getTag();
		}
		TextView branchno=newView.getFirstText();
		TextView branchname=newView.getSecondText();
		TextView kong=newView.getThirdText();
		// Items must be HashMaps with both keys set, since a null value throws on toString.
		branchno.setText(((HashMap) items.get(position)).get("branchno").toString());
		branchname.setText(((HashMap) items.get(position)).get("branchname").toString());
		// This third view is set to empty text on every bind.
		kong.setText("");
		return v;
	}
}
