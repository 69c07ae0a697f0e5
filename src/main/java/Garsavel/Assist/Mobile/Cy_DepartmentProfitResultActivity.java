/*
 * Runs the department-profit query on a background thread and lists one row per month plus a total
 * row. onCreate reads the branch, segment, table and dates from the extras and shows the progress
 * bar. It then starts a thread running DepartmentProfitResultLoadTask, which is handed this
 * activity. loadDetails calls GetGroupByDbusinessMonth, fills rows with maps, and sends what 65536
 * to the handler on success, or 65537 on a null result or an exception. Back also writes "全部" into
 * Cy_DepartmentProfitEditActivity.tableEdit.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.adapter.DepartmentProfitAdapter;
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

/* 部门利润 */
public class Cy_DepartmentProfitResultActivity extends Activity
{
	/**
	 * Filled from the extras sent by Cy_DepartmentProfitEditActivity.searchProfit. An empty
	 * segmentCode or tableName stands for all.
	 */
	String branchNo; //门店编号
	String segmentCode; //市别代码
	String tableName;//查询目标名称
	String beginDate;
	String endDate;
	private Button backButton;
	ListView detailList;
	LinearLayout progressBar;
	String unitLabel;
	DialogActivity dialog = new DialogActivity();
	/**
	 * active is read by the handler when the result arrives. Clearing it does not stop a call
	 * already running.
	 */
	Thread loadThread;
	// 标志本页为打开状态，关闭程序时，停止数据访问线程条件
	boolean active;
	DepartmentProfitAdapter detailAdapter;
	/**
	 * Filled on the worker thread by loadDetails and read after the handler gets its message.
	 * Cleared in onCreate and on Back.
	 */
	ArrayList rows = new ArrayList();
	protected Message message;
	private int unitDivisor;
	private Handler handler = new DepartmentProfitResultHandler(this);

	/**
	 * 加载全部查询数据
	 */
	protected final void loadDetails()
	{
		try
		{
			message = new Message();

			ArrayList params = new ArrayList();

			// Parameters are added in this order: BranchNo, TableName, Period, From, To,
			// CustomerId, EncryptStr. TableName and Period may be empty.
			HashMap hm0 = new HashMap();
			hm0.put("paramkey", "BranchNo");
			hm0.put("paramvalue", branchNo);
			params.add(hm0);

			HashMap hm1 = new HashMap();
			hm1.put("paramkey", "TableName");
			hm1.put("paramvalue", tableName);
			params.add(hm1);

			HashMap hm2 = new HashMap();
			hm2.put("paramkey", "Period");
			hm2.put("paramvalue", segmentCode);
			params.add(hm2);

			HashMap hm3 = new HashMap();
			hm3.put("paramkey", "From");
			hm3.put("paramvalue", beginDate);
			params.add(hm3);

			HashMap hm4 = new HashMap();
			hm4.put("paramkey", "To");
			hm4.put("paramvalue", endDate);
			params.add(hm4);

            HashMap hm5 = new HashMap();
            hm5.put("paramkey", "CustomerId");
            hm5.put("paramvalue", AppConfig.getCustomerCode());
            params.add(hm5);

            HashMap hm6 = new HashMap();
            hm6.put("paramkey", "EncryptStr");
            hm6.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
            params.add(hm6);

			JSONArray result = SoapClient.callSoapService("GetGroupByDbusinessMonth",
					params);

			if (result != null)
			{
				int totalOrders = 0;
				int totalGuests = 0;
				double totalpaysales = 0.00;
				for (int i = 0; i < result.length(); i++)
				{
					JSONObject json;
					json = (JSONObject) result.get(i);
					HashMap hm = new HashMap();
					hm.put("date", json.getString("yearmonth"));
					hm.put("dan", json.getInt("idocnum"));
					hm.put("ren", json.getInt("iGuestNum"));
					// Only money values are scaled by unitDivisor. The order and guest counts stay
					// as they are.
					hm.put("paysales", DateUtil.formatTwoDecimals(json.getDouble("nPayAmt")/unitDivisor));
					hm.put("peoplecost", DateUtil.formatTwoDecimals(json.getDouble("nguestavg")/unitDivisor));
					rows.add(hm);

					// 加一个合计行
					totalOrders = (int) (totalOrders + json.getDouble("idocnum"));
					totalGuests = (int) (totalGuests + json.getDouble("iGuestNum"));
					// The raw pay amount is summed and divided only once in the total row.
					totalpaysales = totalpaysales + json.getDouble("nPayAmt");
					if (i == result.length() - 1)
					{
						HashMap hmTotal = new HashMap();
						hmTotal.put("date", "合计:");
						hmTotal.put("dan", totalOrders);
						hmTotal.put("ren", totalGuests);
						hmTotal.put("paysales", DateUtil.formatTwoDecimals(totalpaysales/unitDivisor));
						// The total per-guest value is recomputed from the sums instead of
						// averaged over rows. For example, pay 3000 over 60 guests with divisor 1
						// gives 50.00. With 0 guests this double division gives Infinity or NaN
						// rather than throwing.
						hmTotal.put("peoplecost", DateUtil.formatTwoDecimals(totalpaysales/totalGuests/unitDivisor));
						rows.add(hmTotal);
					}
				}
				// The total row exists only when the array has at least one record, but 65536 is
				// sent even for an empty array.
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
			// Rows added before an exception stay in the list when 65537 is sent.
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
		setContentView(R.layout.cy_departmentprofit_hearder);
		rows.clear();

		// 从intent参数中获得查询条件：查询区日期，查询对象，市别，台号
		Bundle bundle = this.getIntent().getExtras();
		beginDate = bundle.getString("beginDate");
		endDate = bundle.getString("endDate");
		branchNo = bundle.getString("branchno");
		segmentCode = bundle.getString("shibie");
		// An empty shibie or taihao means no filter, as set up by searchProfit.
		tableName = bundle.getString("taihao");

		backButton = (Button) findViewById(R.id.btn_back);
		detailList = (ListView) findViewById(R.id.detail);
		progressBar = (LinearLayout) findViewById(R.id.pbar);
		progressBar.setVisibility(View.VISIBLE);
		detailList.setVisibility(View.GONE);
		
		// 设置单位
		unitDivisor = AppConfig.getAmountUnit();
		// Only divisors 1 and 10000 get a label (元 and 万元).
		if (unitDivisor==1){
			unitLabel = "元";				
		}else if(unitDivisor==10000){
			unitLabel = "万元";	
		}
		TextView unitUI = (TextView) this.findViewById(R.id.unit);
		unitUI.setText("单位/"+unitLabel);
		

		backButton.setOnClickListener(new DepartmentProfitResultBackListener(this));
		try
		{
			// The network call runs off the UI thread. The task calls back into loadDetails on
			// this activity.
			loadThread = new Thread(new DepartmentProfitResultLoadTask(this));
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
			// Both branches clear rows, finish, and reset the edit screen's static tableEdit to
			// "全部". Only a load that has not finished also clears active.
			if (progressBar.getVisibility() == View.VISIBLE)
			{
				active = false;
				rows.clear();
				Cy_DepartmentProfitResultActivity.this.finish();
				Cy_DepartmentProfitEditActivity.tableEdit.setText("全部");
			}
			else
			{
				rows.clear();
				Cy_DepartmentProfitResultActivity.this.finish();
				Cy_DepartmentProfitEditActivity.tableEdit.setText("全部");
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	// 停止加载：之后到达的结果不再显示
	void stopLoading()
	{
		// Stops the result from being shown but does not interrupt loadThread.
		active = false;
	}
}
