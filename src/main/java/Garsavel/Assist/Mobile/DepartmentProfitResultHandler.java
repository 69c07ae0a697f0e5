/*
 * Applies the department profit query outcome on this Handler's looper thread. Every message hides
 * the progress bar and shows the detail list. Only while the activity's active flag is set does it
 * show a message or attach a new adapter over rows.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.adapter.DepartmentProfitAdapter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class DepartmentProfitResultHandler extends Handler {
    final Cy_DepartmentProfitResultActivity activity;

    DepartmentProfitResultHandler(Cy_DepartmentProfitResultActivity activity) {
        this.activity = activity;
    }

    // 65536: query finished, 65537: query failed
    @Override
    public final void handleMessage(Message msg) {
        // Both are applied for every message, even when active is false.
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.detailList.setVisibility(View.VISIBLE);
        if (this.activity.active) {
            switch (msg.what) {
                case 65536:
                    // size cannot be negative, so this branch means no rows: the message is shown
                    // and the current adapter stays.
                    if (this.activity.rows.size() <= 0) {
                        this.activity.dialog.showMessage(this.activity, "查询无数据!");
                        return;
                    } else {
                        // A new adapter is built over the shared rows list, replacing any adapter
                        // set by an earlier message.
                        this.activity.detailAdapter = new DepartmentProfitAdapter(this.activity.rows, this.activity);
                        this.activity.detailList.setAdapter(this.activity.detailAdapter);
                        return;
                    }
                case 65537:
                    this.activity.dialog.showMessage(this.activity, "查询失败,请检查网络!");
                    return;
                default:
                    return;
            }
        }
    }
}
