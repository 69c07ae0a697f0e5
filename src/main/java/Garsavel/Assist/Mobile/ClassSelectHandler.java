/*
 * Shows the result of a class search on the UI. Each message hides the progress bar, shows the
 * list and refreshes any existing adapter. Only while loading is true does code 65536 either
 * report no data or bind items to a new ClassSelectAdapter, while 65537 reports a network failure.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.adapter.ClassSelectAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClassSelectHandler extends Handler
{

    ClassSelectHandler(ClassSelectActivity classselectactivity)
    {
        this.activity = classselectactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        activity.progressBar.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
        // loadItems cleared items on its thread, so an adapter kept from an earlier search is told.
        if(activity.resultAdapter!=null) activity.resultAdapter.notifyDataSetChanged();
        // The keyboard manager comes from the search box's context and is used only on the
        // empty-result and failure paths; a successful search leaves the keyboard as it is.
        InputMethodManager manager = (InputMethodManager)activity.searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(activity.loading){
        switch(message.what)
        {
        case 65536: 
            if(activity.items.size()<=0)
            {
                activity.dialog.showDialog(activity, "查询无数据!");
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            }
            else
            {
                activity.resultAdapter = new ClassSelectAdapter(activity.items, activity);
                activity.listView.setAdapter(activity.resultAdapter);
                break;
            }

        case 65537: 
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.dialog.showDialog(activity, "查询失败,请检查网络!");
            break;
        }
        }
    }

    final ClassSelectActivity activity;
}
