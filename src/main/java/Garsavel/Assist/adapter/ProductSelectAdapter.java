/*
 * Shows each map's "code", "tiao" and "name" values as list rows taken by position from the
 * caller's list. A new row inflates its layout and stores its four text views in a CardViewHolder
 * set as its tag, and recycled rows read that holder back. The slots are not filled in layout
 * order, so each setter must match its getter. The adapter sets no background.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.CardViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductSelectAdapter extends BaseAdapter {
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    /**
     * Stores the caller's list itself rather than a copy.
     */
    public ProductSelectAdapter(ArrayList data,Context context){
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
	      CardViewHolder newView=null;
	      if(v==null){
	    	  newView=new CardViewHolder();
	          v=inflater.inflate(R.layout.productselectdetail, null);
	          // The kongl view is held in the fourth slot, code in the second, tiao in the first
	          // and name in the third; the reads below use the same slots.
	          newView.setFourthText((TextView)v.findViewById(R.id.kongl));
	          newView.setSecondText((TextView)v.findViewById(R.id.code));
	          newView.setFirstText((TextView)v.findViewById(R.id.tiao));
	          newView.setThirdText((TextView)v.findViewById(R.id.name));
	          v.setTag(newView);
	      }else{
	    	  newView=(CardViewHolder)v.getTag();
	      }
	      TextView kongl=newView.getFourthText();
	      TextView code=newView.getSecondText();
	      TextView tiao=newView.getFirstText();
	      TextView name=newView.getThirdText();
	      // kongl always gets empty text; the other three views get map values.
	      kongl.setText("");
	      // Each element must be a HashMap with non-null "code", "tiao" and "name" values, or
	      // toString throws.
	      code.setText(((HashMap) items.get(position)).get("code").toString());
	      tiao.setText(((HashMap) items.get(position)).get("tiao").toString());
	      name.setText(((HashMap) items.get(position)).get("name").toString());
	      return v;
	}
}
