/*
 * Finishes the given activity when the dialog button it is attached to is pressed, whichever
 * button it is.
 */
package Garsavel.Assist.Com;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final DialogActivity activity;
	
	CloseDialogListener(DialogActivity activity) {
		this.activity = activity;
	}
	
    public final void onClick(DialogInterface dialog,int which){
    	activity.finish();
    }
}
