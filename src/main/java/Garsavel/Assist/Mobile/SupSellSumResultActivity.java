/*
 * Shows supplier sales and profit for one branch and date range, with amounts in the configured
 * unit. onCreate reads branchNo, beginDate and endDate from the intent extras, shows the progress
 * bar, hides the list and starts a thread running SupSellSumResultLoadTask. loadSupplierSales
 * calls the GetSalesSupplier SOAP service and fills rows with one map per supplier plus a final
 * total row. It then sends 0x10000 on success or 0x10001 on failure to SupSellSumResultHandler.
 * The back key clears loading and rows, then finishes the activity.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.SupplierSalesAdapter;

import android.app.Activity;
import android.content.Intent;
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

public class SupSellSumResultActivity extends Activity {
    private Button backButton;
    String branchNo;
    String beginDate;
    String endDate;
    String unit;
    /**
     * Amount unit from AppConfig. Every amount is divided by this value before formatting, and the
     * unit label is chosen from it.
     */
    private int unitDivisor;
    SupplierSalesAdapter adapter;
    LinearLayout progressLayout;
    ListView detailList;
    Thread loadThread;
    /**
     * Set true in onCreate. It is cleared by the back key while the progress bar shows, or through
     * stopLoading.
     */
    boolean loading;
    DialogActivity dialog = new DialogActivity();
    /**
     * Filled by loadSupplierSales. Each element is a HashMap with the keys branchname,
     * suppliername, salesamt and profitamt.
     */
    ArrayList rows = new ArrayList();
    protected Message message;
    private Handler handler = new SupSellSumResultHandler(this);

    /**
     * Static helper that lets listener and handler classes clear the loading flag of a given
     * activity.
     */
    static void stopLoading(SupSellSumResultActivity activity) {
        activity.loading = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 准备循环标志
        this.loading = true;
        // 加载Activity
        setContentView(R.layout.supsellsumheader);

        rows.clear();

        // 得到意图对象
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();

        detailList = (ListView) this.findViewById(R.id.detail);
        progressLayout = (LinearLayout) this.findViewById(R.id.pbar);

        // The progress bar stays visible and the list hidden until the load reports its outcome.
        progressLayout.setVisibility(View.VISIBLE);
        detailList.setVisibility(View.GONE);
        // The starting intent must carry extras, because getExtras returns null when there are
        // none and the next calls would throw.
        branchNo = bundle.getString("branchNo");
        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        backButton = (Button) findViewById(R.id.btn_back);
        unitDivisor = AppConfig.getAmountUnit();
        // Only divisors 1 and 10000 set a label. Any other value leaves unit null, and the
        // concatenation below then shows "单位/null".
        if (unitDivisor == 1) {
            unit = "元";
        } else if (unitDivisor == 10000) {
            unit = "万元";
        }
        TextView unitText = (TextView) findViewById(R.id.unit);
        unitText.setText("单位/" + unit);

        backButton.setOnClickListener(new SupSellSumResultCloseListener(this));

        try {
            // The SOAP call blocks, so it runs off the UI thread. The result comes back to the UI
            // only as a Message sent to the handler.
            this.loadThread = new Thread(new SupSellSumResultLoadTask(this));
            this.loadThread.start();
        } catch(Exception e) {
            e.printStackTrace();
        }
    } // end of onCreate

    // 重写该方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press, so holding the key does not call
        // finish repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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

	protected final void loadSupplierSales() {
		try {
            // Each load gets its own Message, whose what field carries the outcome code.
            this.message = new Message();

            // Each parameter is a map with paramkey and paramvalue, sent in the order BranchNo,
            // BeginDate, EndDate, CustomerId, EncryptStr.
            ArrayList params = new ArrayList();
            HashMap paramMap = new HashMap();
            paramMap.put("paramkey", "BranchNo");
            paramMap.put("paramvalue", branchNo);
            params.add(paramMap);
            paramMap = new HashMap();
            paramMap.put("paramkey", "BeginDate");
            paramMap.put("paramvalue", beginDate);
            params.add(paramMap);
            paramMap = new HashMap();
            paramMap.put("paramkey", "EndDate");
            paramMap.put("paramvalue", endDate);
            params.add(paramMap);
            paramMap = new HashMap();
            paramMap.put("paramkey", "CustomerId");
            paramMap.put("paramvalue", AppConfig.getCustomerCode());
            params.add(paramMap);
            paramMap = new HashMap();
            paramMap.put("paramkey", "EncryptStr");
            paramMap.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
            params.add(paramMap);

            JSONArray supplierSales = SoapClient.callSoapService("GetSalesSupplier", params);
            // A null reply is reported as failure. An empty array skips the loop and adds no total
            // row, but is still reported as success with rows empty.
            if (supplierSales != null) {
                double totalSold = 0;
                double totalProfit = 0;
                for (int i=0; i<supplierSales.length(); i++) {
                    JSONObject supplierSale = (JSONObject)supplierSales.get(i);
                    HashMap map = new HashMap();
                    map.put("branchname", supplierSale.getString("branch_name"));
                    map.put("suppliername", supplierSale.getString("supplier_name"));
                    // Each amount is divided before formatting. For example, sales_amt 12345.6
                    // with divisor 10000 gives 1.23456.
                    map.put("salesamt", DateUtil.formatTwoDecimals(supplierSale.getDouble("sales_amt") / unitDivisor));
                    map.put("profitamt", DateUtil.formatTwoDecimals(supplierSale.getDouble("profit_amt") / unitDivisor));
                    rows.add(map);
                    // The totals add raw, undivided amounts and are divided once in the total row.
                    // With amounts 5000 and 7000 and divisor 10000, the total row formats 1.2.
                    totalSold = totalSold + supplierSale.getDouble("sales_amt");
                    totalProfit = totalProfit + supplierSale.getDouble("profit_amt");
                    // 遍历完成
                    if (i == supplierSales.length() - 1) {
                        map = new HashMap();
                        map.put("branchname", "");
                        map.put("suppliername", "合计:");
                        map.put("salesamt", DateUtil.formatTwoDecimals(totalSold / unitDivisor));
                        map.put("profitamt", DateUtil.formatTwoDecimals(totalProfit / unitDivisor));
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
	} // end of loadSupplierSales
}
