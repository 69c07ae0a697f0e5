/*
 * Returns the main page's tab bar to its first button after the dialog is answered, so the button
 * that opened the dialog does not stay selected.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;
import android.widget.RadioButton;

final class MainPageDialogCheckListener implements DialogInterface.OnClickListener{

	final MainPageActivity activity;
	
	MainPageDialogCheckListener(MainPageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		((RadioButton) activity.tabRadioGroup.getChildAt(0)).setChecked(true);
	}
}
