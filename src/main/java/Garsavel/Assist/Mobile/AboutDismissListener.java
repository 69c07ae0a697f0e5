/*
 * Dialog button listener that keeps an About reference; onClick has an empty body, so the button
 * runs no code of its own.
 */
package Garsavel.Assist.Mobile;

import android.content.DialogInterface;

/**
 * 名称：AboutDismissListener.java
 * 描述：关于页面对话框按钮 点击后不做处理
 */

final class AboutDismissListener implements DialogInterface.OnClickListener {
	final About about;
    AboutDismissListener(About about1) {
        about = about1;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
