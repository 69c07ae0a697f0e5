/*
 * Copies the tapped row's code into the search box, with the cursor after its last character, and
 * keeps the row's name in selectedName.
 */
package Garsavel.Assist.Mobile;

import android.view.View;
import android.widget.AdapterView;

final class ProductSelectItemClickListener implements AdapterView.OnItemClickListener {
	final ProductSelectActivity activity;

	ProductSelectItemClickListener(ProductSelectActivity select) {
		activity = select;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The size check skips everything when items is empty; otherwise position indexes items
		// directly.
		if (activity.items.size() > 0) {
			String itemNo = activity.items.get(position).get("code").toString();
			activity.selectedName = activity.items.get(position).get("name").toString();
			activity.searchInput.setText(itemNo);
			activity.searchInput.setSelection(itemNo.length());
		}
	}
}
