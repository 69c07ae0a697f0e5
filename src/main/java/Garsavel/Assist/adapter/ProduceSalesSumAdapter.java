/*
 * Shows each map's "clsname", "producename", "salesamt" and "discountamt" values as a list row and
 * marks the last row with its own background. Maps come by position from the caller's list. A new
 * row inflates its layout and stores its text views in a FormViewHolder set as its tag, and
 * recycled rows reuse that holder. The holder slots are not filled in layout order, so the setter
 * and getter for each view must use the same slot number.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.FormViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProduceSalesSumAdapter extends BaseAdapter {
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so later edits show in the rows.
     */
    public ProduceSalesSumAdapter(ArrayList data,Context context){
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
	      FormViewHolder newView=null;
	      if(v==null){
	    	  newView=new FormViewHolder();
	          v=inflater.inflate(R.layout.cy_producesalesum_detail, null);
	          // kongl takes the sixth slot, salesamt the fourth and discountamt the third; the
	          // getters below read the same slots, so changing one side alone would swap the shown
	          // values.
	          newView.setSixthText((TextView)v.findViewById(R.id.kongl));
	          newView.setFirstText((TextView)v.findViewById(R.id.clsname));
	          newView.setSecondText((TextView)v.findViewById(R.id.producename));
	          newView.setFourthText((TextView)v.findViewById(R.id.salesamt));
	          newView.setThirdText((TextView)v.findViewById(R.id.discountamt));
	          newView.setFifthText((TextView)v.findViewById(R.id.kong));
	          v.setTag(newView);
	      }else{
	    	  newView=(FormViewHolder)v.getTag();
	      }
	      TextView kongl=newView.getSixthText();
	      TextView clsname=newView.getFirstText();
	      TextView producename=newView.getSecondText();
	      TextView salesamt=newView.getFourthText();
	      TextView discountamt=newView.getThirdText();
	      TextView kong=newView.getFifthText();
	          kongl.setText("");
	          clsname.setText(((HashMap) items.get(position)).get("clsname").toString());
	          // Items must be HashMaps with a non-null "producename" value, since toString is
	          // called on it.
	          producename.setText(((HashMap) items.get(position)).get("producename").toString());
	          salesamt.setText(((HashMap) items.get(position)).get("salesamt").toString());
	          discountamt.setText(((HashMap) items.get(position)).get("discountamt").toString());
	          kong.setText("");
	          // the last row gets a distinct background
	          if(position==this.getCount()-1){
	      		 v.setBackgroundResource(R.color.gray4);
	      	  }else{
	      		 // Every non-last row is reset to gray6; with 4 items, only position 3 gets gray4.
	      		 v.setBackgroundResource(R.color.gray6);
	      	  }
	          
	      return v;
	}
}
