/*
 * Shows each map's "cashiesdate", "pay_method" and "pay_amt" values as a list row and marks the
 * last row with its own background. Maps are read by position from the caller's list. A new row
 * inflates its layout and keeps its text views in a SummaryViewHolder set as its tag, and recycled
 * rows read that holder back before binding.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.SummaryViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CashierSumAdapter extends BaseAdapter {
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    /**
     * The explicit super call does what Java would do anyway; the caller's list is kept by
     * reference, not copied.
     */
    public CashierSumAdapter(ArrayList data,Context context){
            super();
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
	      SummaryViewHolder newView=null;
	      if(v==null){
	    	  newView=new SummaryViewHolder();
	          v=inflater.inflate(R.layout.cy_cashiesum_detail, null);
	          // The kongl view goes in the fifth slot and kong in the fourth; the getters below
	          // use the same pairing, and changing only one side would clear the wrong view.
	          newView.setFifthText((TextView)v.findViewById(R.id.kongl));
	          newView.setFirstText((TextView)v.findViewById(R.id.cashiesdate));
	          newView.setSecondText((TextView)v.findViewById(R.id.pay_method));
	          newView.setThirdText((TextView)v.findViewById(R.id.pay_amt));
	          newView.setFourthText((TextView)v.findViewById(R.id.kong));
	          v.setTag(newView);
	      }else{
	    	  newView=(SummaryViewHolder)v.getTag();
	      }
	      TextView kongl=newView.getFifthText();
	      TextView cashiesdate=newView.getFirstText();
	      TextView pay_method=newView.getSecondText();
	      TextView pay_amt=newView.getThirdText();
	      TextView kong=newView.getFourthText();
	          kongl.setText("");
	          // Each element must be a HashMap holding this key, or toString on the null value
	          // throws.
	          cashiesdate.setText(((HashMap) items.get(position)).get("cashiesdate").toString());
	          pay_method.setText(((HashMap) items.get(position)).get("pay_method").toString());
	          pay_amt.setText(((HashMap) items.get(position)).get("pay_amt").toString());
	          kong.setText("");
	          // the last row gets a distinct background
	          if(position==this.getCount()-1){
	     		 v.setBackgroundResource(R.color.gray4);
	     	  }else{
	     		 // The gray6 branch resets recycled views; with 3 items, positions 0 and 1 get
	     		 // gray6 and position 2 gets gray4.
	     		 v.setBackgroundResource(R.color.gray6);
	     	  }
	          return v;
	}
}
