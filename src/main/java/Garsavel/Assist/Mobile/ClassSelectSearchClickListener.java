/*
 * Starts a class search on click, but only while the progress bar is hidden, so a tap during a
 * load does nothing. Empty search text shows a prompt and refocuses the box; otherwise the
 * keyboard is hidden, the progress bar replaces the list and startLoading is called.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClassSelectSearchClickListener implements android.view.View.OnClickListener
{

    ClassSelectSearchClickListener(ClassSelectActivity classselectactivity)
    {
        this.activity = classselectactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(this.activity.progressBar.getVisibility()!=View.VISIBLE)
        if(this.activity.searchInput.getText().toString().equals(""))
        {
            this.activity.dialog.showDialog(this.activity, "请输入查询条件！");
            this.activity.searchInput.requestFocus();
        } else
        {
        	InputMethodManager manager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.listView.setVisibility(View.GONE);
            ClassSelectActivity.startLoading(activity);
        }
    }

    final ClassSelectActivity activity;
}
