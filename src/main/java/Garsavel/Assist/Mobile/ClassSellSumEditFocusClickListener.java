/*
 * Click listener for edit fields: it stores the clicked view's id in mode, hides the soft keyboard
 * and toggles the activity's popup instead.
 */
package Garsavel.Assist.Mobile;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ClassSellSumEditFocusClickListener implements android.view.View.OnClickListener
{

    ClassSellSumEditFocusClickListener(ClassSellSumEditActivity classsellsum)
    {
        this.activity = classsellsum;
    }

    @Override
    public final void onClick(View view)
    {
        this.activity.mode = view.getId();
        // findViewById with the view's own id returns that same view, so this works only on
        // EditText views; any other view fails the cast.
        EditText edittext = (EditText)view.findViewById(this.activity.mode);
        InputMethodManager manager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        this.activity.togglePopup();
        edittext.setFocusable(true);
    }
    
    final ClassSellSumEditActivity activity;
}
