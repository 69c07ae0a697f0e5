/*
 * Feeds a list view with one row per branch and its sales figure. It keeps the caller's list and
 * an inflater, and inflates todayselldetail rows. Each row's four text views are cached in a
 * PanelViewHolder tag on first use. Of those four, only the middle two carry data. The list is
 * read live, so the caller's later changes show on the next layout pass.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.PanelViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows today's sales per branch. Each item must be a HashMap with non-null "branchname" and
 * "salesamt" values, or toString throws.
 */
public final class TodaySalesAdapter extends BaseAdapter {
    /**
     * This empty list is replaced in the constructor and is never used.
     */
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    public TodaySalesAdapter(ArrayList data,Context context){
    	super();
            // Keeps the caller's list itself; getCount and getView read it live.
            items=data;
            // The rows are inflated with the given context's theme.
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
		// The position doubles as the id, which holds only while the list's order does not change.
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
	      View v=convertView;
	      PanelViewHolder newView=null;
	      // Only a fresh row inflates and caches its four views in the tag.
	      if(v==null){
	    	  newView=new PanelViewHolder();
	          // The null parent leaves the row's layout parameters to the list view.
	          v=inflater.inflate(R.layout.todayselldetail, null);
	          newView.setFirstText((TextView)v.findViewById(R.id.kongl));
	          newView.setSecondText((TextView)v.findViewById(R.id.branchname));
	          newView.setThirdText((TextView)v.findViewById(R.id.salesamt));
	          newView.setFourthText((TextView)v.findViewById(R.id.kong));
	          v.setTag(newView);
	      }else{
	    	  newView=(PanelViewHolder)v.getTag();
	      }
	      TextView kongl=newView.getFirstText();
	      TextView branchname=newView.getSecondText();
	      TextView salesamt=newView.getThirdText();
	      TextView kong=newView.getFourthText();
	      // Every field is rewritten because a recycled row still shows the previous row's text.
	      kongl.setText("");
	      branchname.setText(((HashMap) items.get(position)).get("branchname").toString());
	      salesamt.setText(((HashMap) items.get(position)).get("salesamt").toString());
	      kong.setText("");
	      // the last row gets a distinct background
	      if(position==this.getCount()-1){
	    	  v.setBackgroundResource(R.color.gray4);
	      }else{
	    	  v.setBackgroundResource(R.color.gray6);
	      }
	      return v;
	}
}
