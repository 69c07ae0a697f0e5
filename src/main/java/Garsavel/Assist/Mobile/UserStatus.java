/*
 * Lists users with their position and end date. onCreate shows the progress bar, hides the list
 * and starts a thread running UserStatusLoadRunnable. loadUserStatus fetches a string from
 * ApiClient.getUsersInfo, splits it into records by ";" and fields by ",", and turns fields 0 to 2
 * into name, position and endDate maps in rows. It then sends 0x10000, or 0x10001 on any
 * exception, to UserStatusHandler. The back key clears loading and rows and finishes.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.ApiClient;
import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DialogActivity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserStatus extends Activity {
    LinearLayout progressLayout;
    ListView detailList;
    Thread loadThread;
    boolean loading;
    List rows = new ArrayList();
    /**
     * Static list shared by all instances. It is cleared at the start of each load, so it holds
     * only the latest reply.
     */
    private static List statusRows = new ArrayList();
    protected Message message;
    DialogActivity dialog = new DialogActivity();
    private Button backButton;
    private Handler handler = new UserStatusHandler(this);

    /**
     * Static helper for clearing the loading flag from other classes.
     */
    static void stopLoading(UserStatus activity) {
        activity.loading = false;
    }

	protected final void loadUserStatus() {
        statusRows.clear();
        try {
            this.message = new Message();
            String userStr = ApiClient.getUsersInfo(AppConfig.getCustomerCode());
            // A null reply makes split throw, which the catch reports as 0x10001.
            String[] userArr = userStr.split("\\;");
            for (int i=0; i<userArr.length; i++) {
                String[] items = userArr[i].split("\\,");
                statusRows.add(items);
            }

            // A new list is assigned on each load rather than clearing the old one.
            rows = new ArrayList();
            Map tmpMap = new HashMap();
            for (int i=0;i<statusRows.size();i++)
            {
                String[] userinfo = (String[])statusRows.get(i);
                tmpMap = new HashMap();
                // Each record needs at least three fields. A shorter record throws, and the whole
                // load is reported as 0x10001.
                tmpMap.put("name", userinfo[0]);
                tmpMap.put("position", userinfo[1]);
                tmpMap.put("endDate", userinfo[2]);
                rows.add(tmpMap);
            }
            this.message.what = 0x10000;
            this.handler.sendMessage(message);
        } catch(Exception e) {
            this.message.what = 0x10001;
            this.handler.sendMessage(message);
            e.printStackTrace();
        }
	} // end of loadUserStatus

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // 准备循环标志
        this.loading = true;
		// 加载Activity
		setContentView(R.layout.userstatusheader);

		backButton = (Button) findViewById(R.id.btn_back);
		detailList = (ListView) findViewById(R.id.detail);  
		// The list gets a light grey background, with 0xE8 for each colour channel.
		detailList.setBackgroundColor(Color.rgb(0xE8,0xE8,0xE8));
		progressLayout = (LinearLayout) findViewById(R.id.pbar);
		progressLayout.setVisibility(View.VISIBLE);
		detailList.setVisibility(View.GONE);

        backButton.setOnClickListener(new UserStatusBackClickListener(this));

		try {
			// Failures to create or start the thread are ignored, and the progress bar stays
			// shown.
			this.loadThread = new Thread(new UserStatusLoadRunnable(this));
            this.loadThread.start();
        } catch(Exception e) {
        }
    } // end of onCreate

    // 重写该方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Both branches clear rows and finish. While the progress bar shows, loading is
            // cleared first.
            if (progressLayout.getVisibility() != View.VISIBLE) {
                this.rows.clear();
                // 退出
                finish();
            } else {
                // 停止循环
                this.loading = false;
                this.rows.clear();
                // 退出
                finish();
            }
            return true; // 不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event); // 继续执行父类点击事件
    }
}
