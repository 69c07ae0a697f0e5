/*
 * Fetches payment totals per date and payment method for the branch and range passed from
 * Cy_CashiesEditActivity and lists them. onCreate reads the extras, shows the progress bar, sets
 * the unit label and starts a thread that runs CyCashiesResultTask on this activity. loadCashTotal
 * calls the GetCashTotal SOAP service and adds one map per returned row to resultList. After the
 * last row it adds a total row, then sends message code 0x10000 or 0x10001 to handler. The Back
 * key clears the list, sets loading to false while the progress bar is visible, and closes the
 * screen.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.CashierSumAdapter;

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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Cy_CashiesResultActivity extends Activity {
	String branchNo;
	String beginDate;
	String endDate;

	protected Message message;

	ListView detailList;

	private Button backButton;
	
	TextView unitLabel;

	LinearLayout progressBar;
	// return count 10k or 1yuan is multiple or divisor
	private int unitDivisor;
	String unitText;

	// support thread and task
	Thread loadThread;
	/**
	 * Set true in onCreate and false by the Back key while loading, or by cancelLoading.
	 */
	boolean loading;

	/**
	 * Rows are HashMap<String, String> with keys cashiesdate, pay_method and pay_amt, added on the
	 * loading thread.
	 */
	ArrayList resultList = new ArrayList();
	CashierSumAdapter adapter;
	
	DialogActivity dialog = new DialogActivity();

	protected final void loadCashTotal() {
		try {
			// A new Message on every call, because a Message cannot be sent twice.
			message = new Message();

			// Each parameter is a map with paramkey and paramvalue, in the order BranchNo,
			// BeginDate, EndDate, CustomerId, EncryptStr.
			ArrayList<Map<String, String>> myparams = new ArrayList<Map<String, String>>();
			Map<String, String> myparam = new HashMap<String, String>();
			myparam.put("paramkey", "BranchNo");
			myparam.put("paramvalue", branchNo);
			myparams.add(myparam);

			myparam = new HashMap<String, String>();
			myparam.put("paramkey", "BeginDate");
			myparam.put("paramvalue", beginDate);
			myparams.add(myparam);

			myparam = new HashMap<String, String>();
			myparam.put("paramkey", "EndDate");
			myparam.put("paramvalue", endDate);
			myparams.add(myparam);
			
			myparam = new HashMap<String, String>();
			myparam.put("paramkey", "CustomerId");
			myparam.put("paramvalue", AppConfig.getCustomerCode());
			myparams.add(myparam);
			
			myparam = new HashMap<String, String>();
			myparam.put("paramkey", "EncryptStr");
			myparam.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
			myparams.add(myparam);

			// A null result and any exception, such as a missing key or a non-numeric nPayamt,
			// both end with message code 0x10001.
			JSONArray jsonResult = SoapClient.callSoapService("GetCashTotal",
					myparams);

			if (jsonResult != null) {
				
				// Adds up the raw amounts and divides only once at the end, so the total is not
				// built from rounded row values.
				double paySum = 0f;
				
				for (int i = 0; i < jsonResult.length(); i++) {

					// get the specific json tree node
					JSONObject jsonItem = (JSONObject) jsonResult.get(i);
					HashMap<String, String> map = new HashMap<String, String>();

					map.put("cashiesdate", jsonItem.getString("dBusiness"));
					map.put("pay_method", jsonItem.getString("cPay_N"));
					
					// getDouble accepts a JSON number or a numeric string; anything else throws
					// and sends the failure code, leaving the rows already added in resultList.
					map.put("pay_amt", DateUtil.formatTwoDecimals(
									jsonItem.getDouble("nPayamt")
									/unitDivisor
							));

					resultList.add(map);
					paySum = paySum + jsonItem.getDouble("nPayamt");
					// after the last row, append a total row
					if(i==jsonResult.length()-1)
					{
						// Added only after the last row, so an empty array gives no total row.
						// E.g. nPayamt 100 and 250 give a total of 350 with unitDivisor 1, or
						// 0.035 before formatting with 10000.
						map = new HashMap<String, String>();

						// The total row uses the date column for its label ("Total:") and leaves
						// the method column empty.
						map.put("cashiesdate", "合计：");
						map.put("pay_method", "");
						map.put("pay_amt", DateUtil.formatTwoDecimals(
								paySum
								/unitDivisor
						));
						
						resultList.add(map);
					}
				}
				message.what = 0x10000;
				this.handler.sendMessage(message);
			} else {
				message.what = 0x10001;
				this.handler.sendMessage(message);
			}
		} catch (Exception e) {
			message.what = 0x10001;
			this.handler.sendMessage(message);
			e.printStackTrace();
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Set before the thread starts, so the task sees it as true from its first step.
		loading = true;

		setContentView(R.layout.cy_cashiesum_header);

		resultList.clear();
		// Needs the extras branchNo, beginDate and endDate as put by
		// Cy_CashiesEditActivity.startQuery; without extras, bundle is null.
		Bundle bundle = getIntent().getExtras();
		branchNo = bundle.getString("branchNo");
		beginDate = bundle.getString("beginDate");
		endDate = bundle.getString("endDate");

		backButton = (Button) findViewById(R.id.btn_back);

		detailList = (ListView) findViewById(R.id.detail);

		progressBar = (LinearLayout) findViewById(R.id.pbar);
		// The list stays hidden and the progress bar visible until something else changes them
		// after loading.
		progressBar.setVisibility(View.VISIBLE);

		detailList.setVisibility(View.GONE);

		unitLabel = (TextView)findViewById(R.id.unit);
		// Any value other than 1 or 10000 leaves unitText unset.
		unitDivisor = AppConfig.getAmountUnit();
		if (unitDivisor == 1)
			this.unitText = "元";
		else if (unitDivisor == 10000)
			this.unitText = "万元";

		unitLabel.setText("单位/" + unitText);


		this.backButton.setOnClickListener(new CyCashiesResultBackClick(this));

		try {

			// The network call runs off the main thread; results come back only as handler
			// messages.
			this.loadThread = new Thread(new CyCashiesResultTask(this));

			this.loadThread.start();
		} catch (Exception ex) {

		}

	}

	/**
	 * Created at construction time, before onCreate starts the loading thread, so loadCashTotal
	 * always has a handler to send to.
	 */
	private Handler handler = new CyCashiesResultHandler(this);

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Both branches clear the rows and close the screen; only while the progress bar is
			// visible is loading also set to false.
			if (this.progressBar.getVisibility()!=View.VISIBLE) {

				this.resultList.clear();
				finish();

			} else {

				this.loading = false;
				this.resultList.clear();
				finish();
			}
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	/**
	 * Same effect on loading as the Back key while loading, but it neither clears the list nor
	 * closes the screen.
	 */
	void cancelLoading() {
		this.loading = false;
	}
}
