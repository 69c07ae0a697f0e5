/*
 * Runs the per-category sales query on a background thread and lists the rows it returns. onCreate
 * reads the branch and dates from the intent extras, shows the progress bar, and sets the unit
 * label. It then starts a thread running ClassSaleResultLoadTask, which is handed this activity.
 * loadTotals calls the GetLitclsTotalM service, turns each record into a map in rows, and adds a
 * total row. It then sends what 65536 to the handler on success, or 65537 on a null result or an
 * exception.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.adapter.ClassSellSumCountAdapter;
import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;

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

public class Cy_ClassSaleResultActivity extends Activity
{
	String branchNo;
	String beginDate;
	String endDate;
	private Button backButton;
	ListView detailList;
	LinearLayout progressBar;
	DialogActivity dialog = new DialogActivity();
	/**
	 * Filled by loadTotals on the worker thread and read after the handler gets its message.
	 * Cleared in onCreate and on Back.
	 */
	ArrayList rows = new ArrayList();
	
	String unitLabel;
	/**
	 * active is read by the handler when the result arrives. Clearing it does not stop a call
	 * already running.
	 */
	Thread loadThread;
	// 标志本页为打开状态，关闭程序时，停止数据访问线程条件
	boolean active;
	ClassSellSumCountAdapter listAdapter;
	protected Message message;
	/**
	 * Amounts are divided by this. Only 1 and 10000 are given a label (元 and 万元).
	 */
	private int unitDivisor;
	private Handler handler = new ClassSaleResultHandler(this);

	/**
	 * 按类别取销售数据
	 */
	protected final void loadTotals()
	{
		try
		{

			message = new Message();

			// Each parameter is a map holding "paramkey" and "paramvalue", added in this order:
			// BranchNo, BeginDate, EndDate, CustomerId, EncryptStr.
			ArrayList params = new ArrayList();

			HashMap hm0 = new HashMap();
			hm0.put("paramkey", "BranchNo");
			hm0.put("paramvalue", branchNo);
			params.add(hm0);

			HashMap hm1 = new HashMap();
			hm1.put("paramkey", "BeginDate");
			hm1.put("paramvalue", beginDate);
			params.add(hm1);

			HashMap hm2 = new HashMap();
			hm2.put("paramkey", "EndDate");
			hm2.put("paramvalue", endDate);
			params.add(hm2);

            HashMap hm3 = new HashMap();
            hm3.put("paramkey", "CustomerId");
            hm3.put("paramvalue", AppConfig.getCustomerCode());
            params.add(hm3);

            HashMap hm4 = new HashMap();
            hm4.put("paramkey", "EncryptStr");
            hm4.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
            params.add(hm4);

			JSONArray result = SoapClient.callSoapService("GetLitclsTotalM",
					params);

			if (result != null)
			{
				int totalCount = 0;
				double totalamount = 0.00;
				for (int i = 0; i < result.length(); i++)
				{
					JSONObject json;
					json = (JSONObject) result.get(i);
					HashMap hm = new HashMap();
					hm.put("clsname", json.getString("cLitCls_n"));
					hm.put("count", json.getInt("nQty"));
					// Only the amount is scaled, not the count. For example, ndamt 25000 with
					// divisor 10000 gives 2.5, formatted to two decimals by formatTwoDecimals.
					hm.put("salesamt", DateUtil.formatTwoDecimals(Double.valueOf(json
							.getDouble("ndamt")/unitDivisor)));
                    rows.add(hm);

					// 加一个合计行
					totalCount = totalCount + json.getInt("nQty");
					// The raw amounts are summed and divided only once for the total row, so
					// rounding of each row does not add up in the total.
					totalamount = totalamount + json.getDouble("ndamt");

					// The total row is added inside the loop at the last index. An empty array
					// therefore gives no total row, yet still sends 65536.
					if (i == result.length() - 1)
					{
						HashMap hmTotal = new HashMap();
						hmTotal.put("clsname", "合计：");
						hmTotal.put("count", totalCount);
						hmTotal.put("salesamt", DateUtil.formatTwoDecimals(Double.valueOf(totalamount/unitDivisor)));
                        rows.add(hmTotal);
					}
				}
				message.what = 65536;
				handler.sendMessage(message);
			}
			else
			{
				message.what = 65537;
				handler.sendMessage(message);
			}
		} catch (Exception ex)
		{
			// An exception partway through the loop leaves the rows already added in the list when
			// 65537 is sent.
			message.what = 65537;
			handler.sendMessage(message);
			ex.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Set before the load thread starts. The handler reads it when the result arrives.
		active = true;
		setContentView(R.layout.cy_classsellsum_header);
		rows.clear();
		// 从intent参数中获得查询条件
		Bundle bundle = this.getIntent().getExtras();
		beginDate = bundle.getString("beginDate");
		endDate = bundle.getString("endDate");
		branchNo = bundle.getString("branchNo");

		backButton = (Button) findViewById(R.id.btn_back);
		detailList = (ListView) findViewById(R.id.detail);
		progressBar = (LinearLayout) findViewById(R.id.pbar);
		progressBar.setVisibility(View.VISIBLE);
		detailList.setVisibility(View.GONE);

		// 设置单位
		unitDivisor = AppConfig.getAmountUnit();
		if (unitDivisor==1){
			unitLabel = "元";				
		}else if(unitDivisor==10000){
			unitLabel = "万元";	
		}
		TextView unitUI = (TextView) this.findViewById(R.id.unit);
		unitUI.setText("单位/"+unitLabel);
		
		backButton.setOnClickListener(new ClassSaleResultBackListener(this));
		try
		{
			// The network call runs off the UI thread. The task calls back into this activity.
			loadThread = new Thread(new ClassSaleResultLoadTask(this));
			loadThread.start();

		} 
		catch (Exception ex)
		{
		}
	}



	/**
	 * 重写返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0)
		{
			// Both branches clear rows and finish. The only difference is that active is cleared
			// while the progress bar is still showing, meaning the result has not yet been
			// handled.
			if (progressBar.getVisibility() == View.VISIBLE)
			{
				active = false;
				rows.clear();
				Cy_ClassSaleResultActivity.this.finish();
			}
			else
			{
				rows.clear();
				Cy_ClassSaleResultActivity.this.finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 停止加载：之后到达的结果不再显示
	void stopLoading()
	{
		active = false;
	}
}
