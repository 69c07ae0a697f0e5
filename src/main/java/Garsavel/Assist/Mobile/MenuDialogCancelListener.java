package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

final class MenuDialogCancelListener implements DialogInterface.OnClickListener {

	final Menu Menu;
	
	MenuDialogCancelListener(Menu menu) {
		Menu = menu;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
