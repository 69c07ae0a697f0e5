/*
 * Gives activities a one-button alert whose confirm button finishes this activity through
 * CloseDialogListener, so dismissing the message also closes the screen. showMessage is a plain
 * alias.
 */
package Garsavel.Assist.Com;

import Garsavel.Assist.Mobile.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class DialogActivity extends Activity{
    public final void showDialog(Context context,String strInfo) {
		 AlertDialog.Builder builder = new AlertDialog.Builder(context);
		 
		 builder.setIcon(R.drawable.alert_dialog_icon);
		 builder.setTitle("提示信息");
		 builder.setMessage(strInfo);
		 
		 builder.setPositiveButton("确定", new CloseDialogListener(this));
		 
		 builder.show();
	}

    public final void showMessage(Context context,String strInfo) {
		 showDialog(context, strInfo);
	}
}
