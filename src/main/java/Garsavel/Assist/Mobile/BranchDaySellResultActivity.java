/*
 * Fetches per-day sales and profit for a branch and date range from the GetSalesBranchDay SOAP
 * service on a separate thread. Each day's amounts become two-decimal strings divided by the
 * configured amount unit, followed by a total row. onCreate reads the bundle, shows the progress
 * bar, hides the list, and starts a thread whose runnable receives this activity. loadData fills
 * rows, then sends a Message to a Handler built with this activity: what = 65536 after parsing, or
 * 65537 on a null result or any exception. rows and loading are touched by both that thread and
 * the UI thread.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.BranchDaySellAdapter;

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

public class BranchDaySellResultActivity extends Activity{
	
	ListView detailList;
	private Button backButton;
	/**
	 * Set true in onCreate, and false by stopLoading or by a back press while the progress bar is
	 * visible.
	 */
	boolean loading;
	LinearLayout progressBar;
	String branchNo;
	String beginDate;
	String endDate;
	BranchDaySellAdapter resultAdapter;
	/**
	 * Holds raw HashMaps keyed operdate, salesamt and profitamt, with the amounts already stored
	 * as formatted strings.
	 */
	ArrayList rows = new ArrayList();
	DialogActivity dialog = new DialogActivity();
	Thread loadThread;
	protected Message message;
	/**
	 * Comes from AppConfig.getAmountUnit in onCreate. Every amount in rows, including the totals,
	 * is divided by it.
	 */
	private int unitDivisor;
	String unitName;

	// Marks the loading as stopped.
	static void stopLoading(BranchDaySellResultActivity activity) {
		activity.loading = false;
	}
	
	/**
	 * Parameters are sent as a list of maps, each with paramkey and paramvalue, in this order:
	 * BranchNo, BeginDate, EndDate, CustomerId, EncryptStr. EncryptStr is derived from the
	 * customer code by DateUtil.buildCode.
	 */
	protected final void loadData() 
	{
		try {
			// Created first, so the catch block always has a message to send even if building the
			// parameters throws.
			message = new Message();
			ArrayList pairs = new ArrayList();
			HashMap paramPair1 = new HashMap();
			paramPair1.put("paramkey", "BranchNo");
			paramPair1.put("paramvalue", branchNo);
			pairs.add(paramPair1);		
			HashMap paramPair2 = new HashMap();
			paramPair2.put("paramkey", "BeginDate");
			paramPair2.put("paramvalue", beginDate);
			pairs.add(paramPair2);		
			HashMap paramPair3 = new HashMap();
			paramPair3.put("paramkey", "EndDate");
			paramPair3.put("paramvalue", endDate);
			pairs.add(paramPair3);
			HashMap paramPair4 = new HashMap();
			paramPair4.put("paramkey", "CustomerId");
			paramPair4.put("paramvalue", AppConfig.getCustomerCode());
			pairs.add(paramPair4);	
			HashMap paramPair5 = new HashMap();
			paramPair5.put("paramkey", "EncryptStr");
			paramPair5.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
			pairs.add(paramPair5);
			JSONArray soapArray = SoapClient.callSoapService(
					"GetSalesBranchDay", pairs);
			if (soapArray != null) {
				HashMap map;
				JSONObject item;
				// The totals add up the raw amounts and divide once at the end, not the rounded
				// daily strings. For example, 12345 and 6789 with unit 10000 give 1.2345 and
				// 0.6789 per day, and 19134/10000 = 1.9134 for the total before formatting.
				double total_sales = 0;
				double total_profit = 0;
				for (int i = 0; i < soapArray.length(); i++) {
					item = (JSONObject) soapArray.get(i);
					map = new HashMap();
					map.put("operdate", item.getString("oper_date"));
					map.put("salesamt", DateUtil.formatTwoDecimals(item.getDouble("sales_amt")/unitDivisor));
					map.put("profitamt", DateUtil.formatTwoDecimals(item.getDouble("profit_amt")/unitDivisor));
					rows.add(map);
					total_sales = total_sales + item.getDouble("sales_amt");
					total_profit = total_profit + item.getDouble("profit_amt");
					// The total row is appended only after the last item. An empty array therefore
					// produces no rows at all, not even a total.
					if (i == soapArray.length() -1 )
					{
						map = new HashMap();
						map.put("operdate", "合计：");
						map.put("salesamt", DateUtil.formatTwoDecimals(total_sales/unitDivisor));
						map.put("profitamt", DateUtil.formatTwoDecimals(total_profit/unitDivisor));
						rows.add(map);
				}

				}
				message.what = 65536;
				handler.sendMessage(message); 
			} else {
				message.what = 65537;
				handler.sendMessage(message); 
			}

		} catch (Exception e) {
			message.what = 65537;
			handler.sendMessage(message); 
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Constructed during field initialization, so it exists before onCreate starts the thread that
	 * sends to it.
	 */
	private Handler handler = new BranchDaySellResultHandler(this);
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		loading =true;
		setContentView(R.layout.branchdaysellheader);
		rows.clear();
		Bundle bundle = getIntent().getExtras();
		detailList = (ListView)findViewById(R.id.detail);
		progressBar = (LinearLayout)findViewById(R.id.pbar);
		progressBar.setVisibility(View.VISIBLE);
		detailList.setVisibility(View.GONE);
		branchNo = bundle.getString("branchNo");
		beginDate = bundle.getString("beginDate");
		endDate = bundle.getString("endDate");

		backButton = (Button)findViewById(R.id.btn_back);
		
		unitDivisor = AppConfig.getAmountUnit();

		// A unit of 1 shows 元 and a unit of 10000 shows 万元 in the unit label.
		if (unitDivisor == 1)
			unitName = "元";
		else if (unitDivisor == 10000)
			unitName = "万元";

			TextView unitView = (TextView)findViewById(R.id.unit);
			unitView.setText("单位/"+ unitName);
		
		backButton.setOnClickListener(new BranchDaySellResultBackClickListener(this));
		try {
			this.loadThread = new Thread(
					new BranchDaySellResultLoadRunnable(BranchDaySellResultActivity.this));
			this.loadThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {             
		boolean bool = false;
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			// Both branches clear rows and finish. While the progress bar is still visible,
			// loading is also set to false first.
			if (progressBar.getVisibility() != View.VISIBLE)
			{
				rows.clear();
				finish();
			}
			else
			{
				loading = false;
				rows.clear();
				finish();
			}
			bool = true;
		}
		else
		{
			bool = super.onKeyDown(keyCode, event);       
		}
		return bool;
    }  
	
}
