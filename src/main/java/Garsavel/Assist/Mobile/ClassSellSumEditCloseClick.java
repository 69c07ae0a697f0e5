/*
 * Click listener that calls finish() on the ClassSellSumEditActivity given to its constructor,
 * closing that screen when the bound view is clicked.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

/**
 * 名称：ClassSellSumEditCloseClick.java
 * 描述：关闭按钮 关闭当前Activity
 */

final class ClassSellSumEditCloseClick implements View.OnClickListener {
	final ClassSellSumEditActivity activity;
    ClassSellSumEditCloseClick(ClassSellSumEditActivity classsellsumeditactivity) {
        activity = classsellsumeditactivity;
    }

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
