/*
 * Closes the gross profit edit screen when its finish button is clicked, with no state saved or
 * cleared first.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

final class GrossProfitEditFinishClickListener implements View.OnClickListener {

	final GrossProfitEditActivity activity;
	
	GrossProfitEditFinishClickListener(GrossProfitEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// 关闭当前界面
		activity.finish();
	}
}
