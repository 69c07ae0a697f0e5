/*
 * SimpleAdapter subclass that passes every constructor argument straight to SimpleAdapter; getView
 * only returns the superclass's view, so rows bind exactly as in SimpleAdapter.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 描述：自定义Adpter  简单操作
 */

public final class SimpleListAdapter extends SimpleAdapter {
	
    public SimpleListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String from[], int to[])
    {
    	super(context, data, resource, from, to);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	return super.getView(position, convertView, parent);
    }
}
