/*
 * Shows today's sales per branch, with a total row, in the configured unit. onCreate shows the
 * progress bar, hides the list and starts a thread running TodaySellLoadTask. loadTodaySales calls
 * the GetSalesToday SOAP service with only the customer code and its EncryptStr value. It fills
 * rows with branchname and salesamt maps and sends 0x10000 or 0x10001 to TodaySellHandler. The
 * back key clears loading and rows and finishes.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.TodaySalesAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodaySellActivity extends Activity {
    private Button backButton;
    String unit;
    /**
     * Divisor read from AppConfig. Both the row amounts and the total are divided by it.
     */
    private int unitDivisor;
    TodaySalesAdapter adapter;
    LinearLayout progressLayout;
    ListView detailList;
    Thread loadThread;
    /**
     * Becomes false when the back key is pressed during loading, or when stopLoading is called.
     */
    boolean loading;
    DialogActivity dialog = new DialogActivity();
    /**
     * Written by loadTodaySales. It is cleared again only in onCreate and on the back key.
     */
    ArrayList rows = new ArrayList();
    protected Message message;
    private Handler handler = new TodaySellHandler(this);

    /**
     * Static access to the loading flag, for classes that hold the activity.
     */
    static void stopLoading(TodaySellActivity activity) {
        activity.loading = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 准备循环标志
        this.loading = true;
        // 加载Activity
        this.setContentView(R.layout.todaysellheader);

        rows.clear();
        backButton = (Button) findViewById(R.id.btn_back);
        detailList = (ListView) this.findViewById(R.id.detail);
        progressLayout = (LinearLayout) this.findViewById(R.id.pbar);

        progressLayout.setVisibility(View.VISIBLE);
        detailList.setVisibility(View.GONE);
        unitDivisor = AppConfig.getAmountUnit();
        // No label is set for divisors other than 1 and 10000, so the unit text then reads
        // "单位/null".
        if (unitDivisor == 1) {
            unit = "元";
        } else if (unitDivisor == 10000) {
            unit = "万元";
        }
        TextView unitText = (TextView) findViewById(R.id.unit);
        unitText.setText("单位/" + unit);

        backButton.setOnClickListener(new TodaySellCloseListener(this));

        // An exception while creating or starting the thread is swallowed, leaving the progress
        // bar showing.
        try {
			this.loadThread = new Thread(new TodaySellLoadTask(this));
            this.loadThread.start();
        } catch(Exception e) {
		}
    } // end of onCreate

    // 重写该方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Both branches clear rows and finish. The visible-progress branch also clears
            // loading, to stop a load still in progress.
            if (this.progressLayout.getVisibility() != View.VISIBLE) {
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

	protected final void loadTodaySales() {
		try {
            this.message = new Message();

            ArrayList params = new ArrayList();
            HashMap paramMap = new HashMap();
            // Unlike the supplier query, no branch or date is sent. The service receives only the
            // customer id and its EncryptStr value.
            paramMap.put("paramkey", "CustomerId");
            paramMap.put("paramvalue", AppConfig.getCustomerCode());
            params.add(paramMap);
            paramMap = new HashMap();
            paramMap.put("paramkey", "EncryptStr");
            paramMap.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
            params.add(paramMap);

            JSONArray dailysold = SoapClient.callSoapService("GetSalesToday", params);
            // A null reply sends 0x10001. An empty array sends 0x10000 with no rows and no total
            // row.
            if (dailysold != null) {
                double totalSold = 0;
                for (int i=0; i<dailysold.length(); i++) {
                    JSONObject dailySale = (JSONObject)dailysold.get(i);
                    HashMap map = new HashMap();
                    map.put("branchname", dailySale.getString("branch_name"));
                    // For example, sales_amt 25000 with divisor 10000 becomes 2.5 before
                    // formatting. With divisor 1 it stays 25000.
                    map.put("salesamt", DateUtil.formatTwoDecimals(dailySale.getDouble("sales_amt") / unitDivisor));
                    rows.add(map);
                    // The running total adds undivided values, so dividing once at the end gives
                    // the same scale as each row.
                    totalSold = totalSold + dailySale.getDouble("sales_amt");
                    // 遍历完成
                    if (i == dailysold.length() - 1) {
                        map = new HashMap();
                        map.put("branchname", "合计：");
                        map.put("salesamt", DateUtil.formatTwoDecimals(totalSold / unitDivisor));
                        rows.add(map);
                    } // end of if
                } // end of for
                this.message.what = 0x10000;
                this.handler.sendMessage(message);
            } // end of if
            else {
                this.message.what = 0x10001;
                this.handler.sendMessage(message);
            }
        } catch(Exception e) {
            this.message.what = 0x10001;
            this.handler.sendMessage(message);
            e.printStackTrace();
        }
	} // end of loadTodaySales
}
