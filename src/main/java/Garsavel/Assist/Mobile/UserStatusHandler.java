package Garsavel.Assist.Mobile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * The Class UserStatusHandler.
 */
final class UserStatusHandler extends Handler {

    /**
     * Instantiates a new user status handler.
     * 
     * @param userStatus the user status
     */
    UserStatusHandler(UserStatus userStatus) {
        this.status = userStatus;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg) {
        // GONE and VISIBLE are applied before the loading check, so the spinner is hidden
        // even when the result is ignored.
        status.progressLayout.setVisibility(View.GONE);
        status.detailList.setVisibility(View.VISIBLE);
        // When loading is cleared, late results are dropped.
        if (status.loading) {
                switch (msg.what) {
                case 65536:
                	// With no rows, only the no-data dialog is shown and no adapter is set.
                	if (status.rows.size() <= 0) {
                		status.dialog.showDialog(this.status, "查询无数据!");
                        break;
                    }
                    // The three keys fill the three view ids in the same order.
                    SimpleListAdapter adapter = new SimpleListAdapter(status, status.rows,
                            R.layout.userstatusdetail,
                            new String[] { "name", "position", "endDate" },
                            new int[] { R.id.user, R.id.username, R.id.userdate });
                    status.detailList.setAdapter(adapter);
                    break;
                case 65537:
                	status.dialog.showDialog(this.status, "查询失败,请检查网络!");
                    break;
                }
        }
    }

    final UserStatus status;
}
