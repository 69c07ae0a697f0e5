/*
 * Shows each map's "clsname", "count" and "salesamt" values as a list row and gives the last row
 * its own background. Maps are read by position from the caller's list. A new row inflates its
 * layout and keeps its text views in a ReportViewHolder stored as its tag, and recycled rows fetch
 * that holder before binding.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.ReportViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ClassSellSumCountAdapter extends BaseAdapter {
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, so later edits are seen by getCount and getView.
     */
    public ClassSellSumCountAdapter(ArrayList data,Context context){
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
	      ReportViewHolder newView=null;
	      if(v==null){
	    	  newView=new ReportViewHolder();
	          v=inflater.inflate(R.layout.cy_classsellsum_detail, null);
	          // kongl goes in the fifth slot and kong in the fourth; the getters below rely on
	          // this same pairing.
	          newView.setFifthText((TextView)v.findViewById(R.id.kongl));
	          newView.setFirstText((TextView)v.findViewById(R.id.clsname));
	          newView.setSecondText((TextView)v.findViewById(R.id.count));
	          newView.setThirdText((TextView)v.findViewById(R.id.salesamt));
	          newView.setFourthText((TextView)v.findViewById(R.id.kong));
	          v.setTag(newView);
	      }else{
	    	  newView=(ReportViewHolder)v.getTag();
	      }
	      TextView kongl=newView.getFifthText();
	      TextView clsname=newView.getFirstText();
	      TextView count=newView.getSecondText();
	      TextView salesamt=newView.getThirdText();
	      TextView kong=newView.getFourthText();
          kongl.setText("");
          clsname.setText(((HashMap) items.get(position)).get("clsname").toString());
          // Items must be HashMaps holding "count", or toString on the null value throws.
          count.setText(((HashMap) items.get(position)).get("count").toString());
          salesamt.setText(((HashMap) items.get(position)).get("salesamt").toString());
          kong.setText("");
          // the last row gets a distinct background
          if(position==this.getCount()-1){
    		 v.setBackgroundResource(R.color.gray4);
    	  }else{
    		 // Every non-last row is set to gray6 so a recycled view does not keep gray4; with 2
    		 // items, position 1 gets gray4.
    		 v.setBackgroundResource(R.color.gray6);
    	  }
          return v;
	}
}
