/*
 * Shows each map's "branchname", "productname" and "stocksum" values as list rows and gives the
 * last row its own background. Maps are read by position from the caller's list. A new row
 * inflates its layout and caches its five text views in a RowViewHolder set as its tag, and
 * recycled rows fetch that holder before the text and background are set.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.RowViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductStockAdapter extends BaseAdapter {
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    /**
     * The caller's list is stored by reference; a null list makes getCount throw.
     */
    public ProductStockAdapter(ArrayList data,Context context){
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
	      RowViewHolder newView=null;
	      // Only a new row inflates the layout and looks up views; a recycled row brings its
	      // holder as its tag.
	      if(v==null){
	    	  newView=new RowViewHolder();
	          v=inflater.inflate(R.layout.productstockdetail, null);
	          newView.setFirstText((TextView)v.findViewById(R.id.kongl));
	          newView.setSecondText((TextView)v.findViewById(R.id.branchname));
	          newView.setThirdText((TextView)v.findViewById(R.id.productname));
	          newView.setFourthText((TextView)v.findViewById(R.id.stocksum));
	          newView.setFifthText((TextView)v.findViewById(R.id.kong));
	          v.setTag(newView);
	      }else{
	    	  newView=(RowViewHolder)v.getTag();
	      }
	      TextView kongl=newView.getFirstText();
	      TextView branchname=newView.getSecondText();
	      TextView productname=newView.getThirdText();
	      TextView stocksum=newView.getFourthText();
	      TextView kong=newView.getFifthText();
	      kongl.setText("");
	      branchname.setText(((HashMap)items.get(position)).get("branchname").toString());
	      productname.setText(((HashMap)items.get(position)).get("productname").toString());
	      // Items must be HashMaps with a "stocksum" value, or toString on null throws
	      // NullPointerException.
	      stocksum.setText(((HashMap)items.get(position)).get("stocksum").toString());
	      kong.setText("");
	      // the last row gets a distinct background
	      if(position==this.getCount()-1){
	     	 v.setBackgroundResource(R.color.gray4);
	      }else{
	     	 // Recycled views keep their old background, so each non-last row is reset; with 3
	     	 // items, position 2 gets gray4.
	     	 v.setBackgroundResource(R.color.gray6);
	      }
	      return v;
	}
}
