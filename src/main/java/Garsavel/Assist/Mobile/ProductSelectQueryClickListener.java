/*
 * Starts a product search. It ignores clicks while the progress bar is visible and rejects empty
 * input with a message and focus on the box. Otherwise it hides the keyboard, swaps the result
 * list for progress and starts the load thread.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ProductSelectQueryClickListener implements View.OnClickListener {
	final ProductSelectActivity activity;

	ProductSelectQueryClickListener(ProductSelectActivity select) {
		activity = select;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progressBar.getVisibility() == View.VISIBLE)
			return;

		// Only an exactly empty string is rejected; input made of spaces goes on to the search.
		if (activity.searchInput.getText().toString().equals("")) {
			activity.dialog.showMessage(activity, "请输入查询条件！");
			activity.searchInput.requestFocus();
			return;
		}

		final InputMethodManager controller = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		controller.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

		// Progress is shown before startLoadThread because the close and search listeners read its
		// visibility as the in-progress flag.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.resultList.setVisibility(View.GONE);
		ProductSelectActivity.startLoadThread(activity);
	}
}
