/*
 * Shows each map's "item", "total", "salesamt" and "discountamt" values as a list row, reading the
 * maps by position from the caller's list. A new row inflates its layout and keeps its six text
 * views in a SixViewHolder stored as the view's tag, and recycled rows take the holder back from
 * the tag. Every row is painted the same light gray, so no row is marked out.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.SixViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class BusinessSaleSumAdapter extends BaseAdapter {
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    /**
     * The list is kept by reference rather than copied, and a null list makes getCount throw.
     */
    public BusinessSaleSumAdapter(ArrayList data,Context context){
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
	      SixViewHolder newView=null;
	      if(v==null){
	    	  newView=new SixViewHolder();
	          v=inflater.inflate(R.layout.cy_businesssalesum_detail, null);
	          // Holder slots do not follow lookup order: the kongl view sits in the sixth slot,
	          // and the reads below must use the same slot for each view.
	          newView.setSixthText((TextView)v.findViewById(R.id.kongl));
	          newView.setFirstText((TextView)v.findViewById(R.id.totalclass));
	          newView.setSecondText((TextView)v.findViewById(R.id.totalitem));
	          newView.setThirdText((TextView)v.findViewById(R.id.salesamt));
	          newView.setFourthText((TextView)v.findViewById(R.id.discountamt));
	          newView.setFifthText((TextView)v.findViewById(R.id.kong));
	          v.setTag(newView);
	      }else{
	    	  newView=(SixViewHolder)v.getTag();
	      }
	      TextView kongl=newView.getSixthText();
	      TextView totalclass=newView.getFirstText();
	      TextView totalitem=newView.getSecondText();
	      TextView salesamt=newView.getThirdText();
	      TextView discountamt=newView.getFourthText();
	      TextView kong=newView.getFifthText();
	      kongl.setText("");
	      // The totalclass view shows the "item" value and the totalitem view shows "total", so
	      // view names and map keys do not match by name.
	      totalclass.setText(((HashMap) items.get(position)).get("item").toString());
	      totalitem.setText(((HashMap) items.get(position)).get("total").toString());
	      salesamt.setText(((HashMap) items.get(position)).get("salesamt").toString());
	      discountamt.setText(((HashMap) items.get(position)).get("discountamt").toString());
	      kong.setText("");
	      // Every row gets the same gray (red, green and blue all 232), including the last one.
	      v.setBackgroundColor(Color.rgb(232, 232, 232));
	      return v;
	}
}
