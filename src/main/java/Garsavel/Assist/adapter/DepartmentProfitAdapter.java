/*
 * Shows each map's "date", "dan", "ren", "paysales" and "peoplecost" values as a list row and
 * gives the last row its own background. Maps come by position from the caller's list. A new row
 * inflates its layout and caches its six text views in a ListViewHolder set as its tag, and
 * recycled rows read that holder back. Unlike most rows here, only the view with id kong is
 * cleared; the others all get map values.
 */
package Garsavel.Assist.adapter;

import Garsavel.Assist.Mobile.R;
import Garsavel.Assist.views.ListViewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class DepartmentProfitAdapter extends BaseAdapter {
    private ArrayList items=new ArrayList();
    private LayoutInflater inflater;
    /**
     * The list is stored by reference, not copied; a null list makes getCount throw.
     */
    public DepartmentProfitAdapter(ArrayList data,Context context){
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
	      ListViewHolder newView=null;
	      if(v==null){
	    	  newView=new ListViewHolder();
	          v=inflater.inflate(R.layout.cy_departmentprofit_detail, null);
	          // Slots one to five hold the value views in layout lookup order, and slot six holds
	          // the kong view.
	          newView.setFirstText((TextView)v.findViewById(R.id.date));
	          newView.setSecondText((TextView)v.findViewById(R.id.dingdan));
	          newView.setThirdText((TextView)v.findViewById(R.id.peoplesum));
	          newView.setFourthText((TextView)v.findViewById(R.id.paysales));
	          newView.setFifthText((TextView)v.findViewById(R.id.peolecost));
	          newView.setSixthText((TextView)v.findViewById(R.id.kong));
	          v.setTag(newView);
	      }else{
	    	  newView=(ListViewHolder)v.getTag();
	      }
	      TextView date=newView.getFirstText();
	      TextView ding=newView.getSecondText();
	      TextView ren=newView.getThirdText();
	      TextView paysales=newView.getFourthText();
	      TextView peolecost=newView.getFifthText();
	      TextView kong=newView.getSixthText();
	          date.setText(((HashMap) items.get(position)).get("date").toString());
	          // Map keys differ from view ids: the dingdan view shows "dan", peoplesum shows "ren"
	          // and peolecost shows "peoplecost".
	          ding.setText(((HashMap) items.get(position)).get("dan").toString());
	          ren.setText(((HashMap) items.get(position)).get("ren").toString());
	          paysales.setText(((HashMap) items.get(position)).get("paysales").toString());
	          peolecost.setText(((HashMap) items.get(position)).get("peoplecost").toString());
	          kong.setText("");
	          // the last row gets a distinct background
	          if(position==this.getCount()-1){
	        	  v.setBackgroundResource(R.color.gray4);
	          }else{
	        	  // The gray6 branch resets recycled rows; with 5 items, only position 4 gets
	        	  // gray4.
	        	  v.setBackgroundResource(R.color.gray6);
	          }
	          return v;
	}
}
