/*
 * Fetches the sales summary for the branch and date range passed from Cy_BusinessEditActivity and
 * shows it in a list. onCreate reads the extras, shows the progress bar, sets the amount unit
 * label and starts a thread that runs CyBusinessResultTask on this activity. loadCollectData calls
 * the GetQueryCollect SOAP service and adds one map per returned row to resultList. It then
 * reports the outcome to handler as message code 0x10000 or 0x10001. The Back key clears the list,
 * sets loading to false while the progress bar is visible, and closes the screen.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.BusinessSaleSumAdapter;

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

public class Cy_BusinessResultActivity extends Activity {
	String branchNo;
	String beginDate;
	String endDate;

	protected Message message;

	ListView detailList;

	private Button backButton;

	LinearLayout progressBar;
	// return count 10k or 1yuan is multiple or divisor
	private int unitDivisor;
	String unitText;

	// support thread and task
	Thread loadThread;
	/**
	 * Set true in onCreate and set false by the Back key while loading, or by cancelLoading.
	 */
	boolean loading;

	/**
	 * Rows are HashMap<String, String> with keys item, total, salesamt and discountamt, added on
	 * the loading thread.
	 */
	ArrayList resultList = new ArrayList();
	BusinessSaleSumAdapter adapter;
	DialogActivity dialog = new DialogActivity();

	protected final void loadCollectData() {
		try {
			// A new Message on every call, because a Message cannot be sent twice.
			message = new Message();
			
			// Each parameter is a map with paramkey and paramvalue, added in the order BranchNo,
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

			// A null result and any exception, including a missing JSON key or a bad number, both
			// end with message code 0x10001.
			JSONArray jsonResult = SoapClient.callSoapService("GetQueryCollect",
					myparams);

			if (jsonResult != null) {
				for (int i = 0; i < jsonResult.length(); i++) {

					// get the specific json tree node
					JSONObject jsonItem = (JSONObject) jsonResult.get(i);
					HashMap<String, String> map = new HashMap<String, String>();

					map.put("item",jsonItem.getString("sItem"));
					map.put("total",jsonItem.getString("sTotal"));
					
					String salesAmount = jsonItem.getString("nAmt");
					String discountAmount = jsonItem.getString("nDisAmt");
									
					// An empty amount stays "". Otherwise it is parsed and divided as a double,
					// e.g. "123456.78" with unitDivisor 10000 gives 12.345678 before
					// formatTwoDecimals.
					if(!salesAmount.equals(""))
						map.put("salesamt",DateUtil.formatTwoDecimals(Double
											.parseDouble(salesAmount)
											/ unitDivisor));
					else
						map.put("salesamt","");
				
					if(!discountAmount.equals(""))
						map.put("discountamt",DateUtil.formatTwoDecimals(Double
									.parseDouble(discountAmount)
									/ unitDivisor));
					else
						map.put("discountamt","");

					// If a later row throws, the rows already added stay in resultList while
					// 0x10001 is sent.
					resultList.add(map);
				}
				
				message.what = 0x10000;
				handler.sendMessage(message);
			} else {
				message.what = 0x10001;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			message.what = 0x10001;
			handler.sendMessage(message);
			e.printStackTrace();
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Set before the thread starts, so the task sees it as true from its first step.
		loading = true;

		setContentView(R.layout.cy_businesssalesum_hearder);

		resultList.clear();

		// Needs the extras branchNo, beginDate and endDate as put by
		// Cy_BusinessEditActivity.startQuery; without extras, bundle is null.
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

		// Any value other than 1 or 10000 leaves unitText unset.
		unitDivisor = AppConfig.getAmountUnit();
		if (unitDivisor == 1)
			unitText = "元";
		else if (unitDivisor == 10000)
			unitText = "万元";

		((TextView) findViewById(R.id.unit)).setText("单位/" + unitText);

		backButton.setOnClickListener(new CyBusinessResultBackClick(this));

		try {
			// The network call runs off the main thread; results come back only through handler
			// messages.
			loadThread = new Thread(new CyBusinessResultTask(this));

			loadThread.start();
		} catch (Exception ex) {

		}

	}

	/**
	 * Created at construction time, before onCreate starts the loading thread, so loadCollectData
	 * always has a handler to send to.
	 */
	private Handler handler = new CyBusinessResultHandler(this);

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Both branches clear the rows and close the screen; only while the progress bar is
			// still visible is loading also set to false.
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
