package Garsavel.Assist.Mobile;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Starts a class search unless one is already running or the input is empty.
 */
final class ClassSelectSearchClickListener implements android.view.View.OnClickListener
{

    ClassSelectSearchClickListener(ClassSelectActivity productselection)
    {
        this.activity = productselection;
    }

    @Override
    public final void onClick(View view)
    {
        // This unbraced if covers the whole if/else below, so clicks during a search do nothing.
        if(this.activity.progressBar.getVisibility()!=View.VISIBLE)
        if(this.activity.searchInput.getText().toString().equals(""))
        {
            this.activity.dialog.showDialog(this.activity, "请输入查询条件！");
            this.activity.searchInput.requestFocus();
        } else
        {
        	// The keyboard is toggled away here. ClassSelectHandler toggles it back on empty or
        	// failed results.
        	InputMethodManager manager = (InputMethodManager)this.activity.getSystemService("input_method");
            manager.toggleSoftInput(0, 2);
            this.activity.progressBar.setVisibility(0);
            this.activity.listView.setVisibility(8);
            ClassSelectActivity.startLoading(activity);
        }
    }

    final ClassSelectActivity activity;
}
