/*
 * Shows category or brand sales and profit totals for a date range, fetched with the GetSalesCls
 * SOAP call. onCreate reads "class", "beginDate" and "endDate" from the extras, shows the progress
 * bar, sets the unit from AppConfig.getAmountUnit and starts ClassSellSumResultTask on a new
 * thread. loadSales fills items and posts what 65536 on success or 65537 on failure to
 * ClassSellSumResultHandler. unitDivisor is set before that thread starts, since loadSales divides
 * every amount by it.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.ClassSellSumAdapter;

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

public class ClassSellSumResultActivity extends Activity
{

	DialogActivity dialog	  = new DialogActivity();

	/**
	 * Maps with "clsname", "salesamt" and "profitamt"; a load with at least one row ends the list
	 * with a "合计：" totals row.
	 */
	ArrayList  items			= new ArrayList();

	private int			saleType;
	String		beginDate,	endDate;

	ListView	listView;
	private Button backButton;
	private TextView    titleView,listTitleView;
	LinearLayout progressBar;
	ClassSellSumAdapter  resultAdapter;
	boolean 			loading;
	/**
	 * A value of 1 gives the 元 label and 10000 gives 万元; any other value leaves unitLabel null, so
	 * the unit text reads "单位/null".
	 */
	private int   unitDivisor;
	String 		  unitLabel;

	protected Message message;

	// 异步查询商品
	Thread  loadThread;

	static void stopLoading(ClassSellSumResultActivity activity)
	{
		activity.loading = false;
	}

	/**
	 * Runs the SOAP call on the calling thread with Type, BeginDate, EndDate, CustomerId and
	 * EncryptStr. items is not cleared here; onCreate and the back key clear it.
	 */
	protected final void loadSales()
	{
		try
		{
			message = new Message();
			ArrayList params = new ArrayList();

			HashMap param1 = new HashMap();
			param1.put("paramkey", "Type");
			param1.put("paramvalue", saleType + "");
			params.add(param1);

			HashMap param2 = new HashMap();
			param2.put("paramkey", "BeginDate");
			param2.put("paramvalue", beginDate);
			params.add(param2);

			HashMap param3 = new HashMap();
			param3.put("paramkey", "EndDate");
			param3.put("paramvalue", endDate);
			params.add(param3);

			HashMap param4 = new HashMap();
			param4.put("paramkey", "CustomerId");
			param4.put("paramvalue", AppConfig.getCustomerCode());
			params.add(param4);

			HashMap param5 = new HashMap();
			param5.put("paramkey", "EncryptStr");
			param5.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
			params.add(param5);
					
			JSONArray JArray = SoapClient.callSoapService("GetSalesCls", params);

			if (JArray != null)
			{
				// Totals add the raw amounts and are divided only once, at the end. For example,
				// sales of 12345.6 and 20000 with a divisor of 10000 give 32345.6 / 10000 =
				// 3.23456 before formatting.
				double totalsales = 0, totalprofit = 0;
			
				for (int i = 0; i < JArray.length(); i++)
				{
									
					JSONObject result 	= (JSONObject) JArray.get(i);
					HashMap<String, String> item = new HashMap<String, String>();

					String clsname 	= result.getString("cls_name");
					item.put("clsname", clsname);
					
					double sales 	= result.getDouble("sales_amt");
					item.put("salesamt", DateUtil.formatTwoDecimals(sales/unitDivisor));					
					
					double profit 	= result.getDouble("profit_amt");
					item.put("profitamt", DateUtil.formatTwoDecimals(profit/unitDivisor));
					
					items.add(item);
					
					totalsales += sales;
					totalprofit += profit;
					
					// The totals row follows the last element, so an empty array adds no totals
					// row but still reports success.
					if (i == JArray.length() - 1 ) {
						HashMap<String, String> item2 = new HashMap<String, String>();

						item2.put("clsname", "合计：");
						
						item2.put("salesamt", DateUtil.formatTwoDecimals(totalsales/unitDivisor));
						
						item2.put("profitamt", DateUtil.formatTwoDecimals(totalprofit/unitDivisor));
						
						items.add(item2);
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
		}
		catch (Exception e)
		{
			message.what = 65537;
			handler.sendMessage(message);
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		loading = true;
		setContentView(R.layout.classsellsumheader);
		items.clear();

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// A missing "class" reads as 0; values other than 0 or 1 leave both titles unchanged.
		saleType 	  = bundle.getInt("class");
		beginDate	  = bundle.getString("beginDate");
		endDate		  = bundle.getString("endDate");
		
		titleView 	  = (TextView) findViewById(R.id.bdtitle);
		listTitleView = (TextView) findViewById(R.id.list_title);
		
		if (saleType == 0) {
			titleView.setText("类别销售汇总");
			listTitleView.setText("类别名称");
		} else if (saleType == 1) {
			titleView.setText("品牌销售汇总");
			listTitleView.setText("品牌名称");
		}

		backButton = (Button) findViewById(R.id.btn_back);
		listView = (ListView) findViewById(R.id.detail);
		progressBar = (LinearLayout) findViewById(R.id.pbar);
		// The list starts hidden and the progress bar shown.
		progressBar.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		
		unitDivisor = AppConfig.getAmountUnit();
		if (unitDivisor == 1) {
			unitLabel = "元";
		}else if (unitDivisor == 10000) {
			unitLabel = "万元";
		}

		TextView unitText  = (TextView) findViewById(R.id.unit);
		unitText.setText("单位/"+unitLabel);
		
		backButton.setOnClickListener(new ClassSellSumResultBackClick(this));
		
		try
		{
			// Each onCreate starts its own thread; a failure to start it is only printed.
			loadThread = new Thread(new ClassSellSumResultTask(this));
			loadThread.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean rtn = false;
		// Both branches clear items and finish; loading is cleared only while the progress bar is
		// visible.
		if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			if (progressBar.getVisibility() != View.VISIBLE)
			{
				items.clear();
				finish();
			}
			else
			{
				loading = false;
				items.clear();
				finish();
			}
			rtn = true;
		}
		else
		{
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}

	private Handler handler = new ClassSellSumResultHandler(this);

}
