/*
 * Feeds a list view with one row per supplier record. The constructor keeps the caller's list and
 * an inflater for the view's context. getView inflates supsellsumdetail rows and caches their text
 * views in a GridViewHolder tag, so a recycled row skips findViewById. It then copies the four map
 * values into the row and sets the row's background by position. Because the list is shared,
 * changes the caller makes show once the view asks again.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.GridViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows sales and profit per supplier. Each item must be a HashMap with non-null "branchname",
 * "suppliername", "salesamt" and "profitamt" values, or toString throws.
 */
public final class SupplierSalesAdapter extends BaseAdapter {
    /**
     * The empty list is only a starting value, because the constructor always replaces it.
     */
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    public SupplierSalesAdapter(ArrayList data,Context context){
    	super();
            // Keeps the caller's list itself; getCount and getView read it live.
            items=data;
            // The inflater comes from the given context, so rows take that context's theme.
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
		// The id is the position itself, so ids are only stable while the list keeps its order.
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
	      View v=convertView;
	      GridViewHolder newView=null;
	      // Only a fresh row inflates and caches its five views in the tag.
	      if(v==null){
	    	  newView=new GridViewHolder();
	          // Inflating with a null parent means the row's root layout parameters come from the
	          // list, not from the XML root.
	          v=inflater.inflate(R.layout.supsellsumdetail, null);
	          newView.setFirstText((TextView)v.findViewById(R.id.branchname));
	          newView.setSecondText((TextView)v.findViewById(R.id.suppliername));
	          newView.setThirdText((TextView)v.findViewById(R.id.salesamt));
	          newView.setFourthText((TextView)v.findViewById(R.id.profitamt));
	          newView.setFifthText((TextView)v.findViewById(R.id.kong));
	          v.setTag(newView);
	      }else{
	    	  newView=(GridViewHolder)v.getTag();
	      }
	      TextView branchname=newView.getFirstText();
	      TextView suppliername=newView.getSecondText();
	      TextView salesamt=newView.getThirdText();
	      TextView profitamt=newView.getFourthText();
	      TextView kong=newView.getFifthText();
	      // Every field is rewritten because a recycled row still shows the previous row's text.
	      branchname.setText(((HashMap) items.get(position)).get("branchname").toString());
	      suppliername.setText(((HashMap) items.get(position)).get("suppliername").toString());
	      salesamt.setText(((HashMap) items.get(position)).get("salesamt").toString());
	      profitamt.setText(((HashMap) items.get(position)).get("profitamt").toString());
	      // The fifth view is always blanked and never gets data.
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
