/*
 * Loads monthly sales and profit for a branch and year from the GetSalesBranchMonth SOAP service
 * on a separate thread, and prepares an achartengine dataset and renderer for them. getDataset and
 * buildChart both pick a power-of-ten step from totalSales divided by the static divisor.
 * getDataset scales the plotted values with it, and buildChart uses it to pick the matching unit
 * label. onCreate reads the bundle, shows the progress layout, hides the chart layout, and starts
 * a thread whose runnable receives this activity. loadData fills rows and totalSales, then sends
 * 65536 on success or 65537 on a null result or exception to a Handler built with this activity.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.json.JSONObject;

public class BranchMonthSellResultActivity extends Activity{
	XYMultipleSeriesRenderer chartRenderer;
	XYMultipleSeriesDataset dataset;
	private Button backButton;
	LinearLayout configLayout;
	TextView titleView;
	LinearLayout progressLayout;
	String branchNo;
	String year;
	String branchName;
	/**
	 * Each entry maps salesamt and profitamt to unformatted Double values, and getDataset casts
	 * them back.
	 */
	ArrayList rows = new ArrayList();
	/**
	 * The running sum of sales_amt over every returned month. Both the scale and the unit label
	 * are derived from it.
	 */
	double totalSales = 0;
	/**
	 * Overwritten on every loop pass in getDataset.
	 */
	int scale = 1;
    /**
     * buildChart replaces this initial text with just the unit name.
     */
    private String unitLabel = "金额/元";
	DialogActivity dialog = new DialogActivity();
	Thread loadThread;
	ProgressBar progressBar;
	protected Message message;
	/**
	 * Static, so it is shared by every instance of this screen. onCreate and the back key both set
	 * it to 0, and both scale choices divide totalSales by it.
	 */
	static int divisor;
	
	boolean loading;
	TextView unitView;

	// Builds the monthly sales and profit series, scaled to the current unit.
	static XYMultipleSeriesDataset getDataset(BranchMonthSellResultActivity activity) {
		XYMultipleSeriesDataset result = new XYMultipleSeriesDataset();
		CategorySeries salesSeries = new CategorySeries("营业额 ");
		CategorySeries profitSeries = new CategorySeries("毛利 ");
		// Reads exactly twelve rows, one per month, so rows must hold at least twelve entries.
		// Fewer entries make rows.get throw IndexOutOfBoundsException.
		for (int i = 0; i < 12; i++) {
			// The scale depends only on totalSales and divisor, so every month gets the same
			// value. For example, totalSales/divisor = 300 gives scale 100, and a month of 1234
			// plots as 12.34 before DateUtil.roundToTwoDecimals. These thresholds must match the unit labels in
			// buildChart.
			if (activity.totalSales == 0) {
				activity.scale = 1;
			} else if (activity.totalSales / divisor < 25) {
				activity.scale = 1;
			} else if (activity.totalSales / divisor < 250) {
				activity.scale = 10;
			} else if (activity.totalSales / divisor < 2500) {
				activity.scale = 100;
			} else if (activity.totalSales / divisor < 25000) {
				activity.scale = 1000;
			} else if (activity.totalSales / divisor < 250000) {
				activity.scale = 10000;
			} else if (activity.totalSales / divisor < 2500000) {
				activity.scale = 100000;
			} else if (activity.totalSales / divisor < 25000000) {
				activity.scale = 1000000;
			} else if (activity.totalSales / divisor < 250000000) {
				activity.scale = 10000000;
			} else {
				activity.scale = 100000000;
			}
			// Month i+1 is rows.get(i), so the service's array order decides which month each
			// value lands on.
			Double sales = (Double) ((HashMap) activity.rows.get(i)).get("salesamt") / activity.scale;
			Double profit = (Double) ((HashMap) activity.rows.get(i)).get("profitamt") / activity.scale;
			Double roundedSales = DateUtil.roundToTwoDecimals(sales);
			Double roundedProfit = DateUtil.roundToTwoDecimals(profit);
			salesSeries.add(roundedSales.doubleValue());
			profitSeries.add(roundedProfit.doubleValue());
		}
		// Series 0 (sales) and series 1 (profit) pair with the two renderers buildChart adds, in
		// that same order.
		result.addSeries(0, salesSeries.toXYSeries());
		result.addSeries(1, profitSeries.toXYSeries());
		return result;
	}

	// Marks the loading as stopped.
	static void stopLoading(BranchMonthSellResultActivity activity) {
		activity.loading = false;
	}
	
	/**
	 * Parameters are sent in this order: BranchNo, Year, CustomerId, EncryptStr. EncryptStr is
	 * built from the customer code by DateUtil.buildCode.
	 */
	protected final void loadData() {
		try {
			message = new Message();
			ArrayList pairs = new ArrayList();
			HashMap paramPair1 = new HashMap();
			paramPair1.put("paramkey", "BranchNo");
			paramPair1.put("paramvalue", branchNo);
			pairs.add(paramPair1);
			HashMap paramPair2 = new HashMap();
			paramPair2.put("paramkey", "Year");
			paramPair2.put("paramvalue", year);
			pairs.add(paramPair2);
			HashMap paramPair3 = new HashMap();
			paramPair3.put("paramkey", "CustomerId");
			paramPair3.put("paramvalue", AppConfig.getCustomerCode());
			pairs.add(paramPair3);	
			HashMap paramPair4 = new HashMap();
			paramPair4.put("paramkey", "EncryptStr");
			paramPair4.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
			pairs.add(paramPair4);
			JSONArray soapArray = SoapClient.callSoapService(
					"GetSalesBranchMonth", pairs);
			if (soapArray != null) {
				HashMap map;
				JSONObject item;
				for (int i = 0; i < soapArray.length(); i++) {
					item = (JSONObject) soapArray.get(i);
					map = new HashMap();
					// Raw amounts are stored here, and division by scale happens later in
					// getDataset.
					map.put("salesamt", item.getDouble("sales_amt"));
					map.put("profitamt", item.getDouble("profit_amt"));
					rows.add(map);
					// Only sales feed the total, so the chart's scale follows sales alone.
					totalSales = totalSales + item.getDouble("sales_amt");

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
	 * Constructed during field initialization, so it exists before onCreate starts the loading
	 * thread.
	 */
	private Handler handler = new BranchMonthSellResultHandler(this);
	
	public final XYMultipleSeriesRenderer buildChart(){
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		SimpleSeriesRenderer salesRenderer = new SimpleSeriesRenderer();
		salesRenderer.setColor(Color.parseColor("#6592bd"));
		mRenderer.addSeriesRenderer(salesRenderer);
		SimpleSeriesRenderer profitRenderer = new SimpleSeriesRenderer();
		profitRenderer.setColor(Color.parseColor("#ddb148"));
		mRenderer.addSeriesRenderer(profitRenderer);
		// Labels for months 1 to 12. The loop below places label i+1 at x = i+1.
		String[] months = new String[] { "1", " 2", " 3", " 4", " 5", " 6", " 7", " 8", " 9", " 10", " 11", " 12" };
		mRenderer.c();

		// The same thresholds as getDataset. For example, totalSales/divisor = 3000 falls in the
		// 2500 to 25000 band, giving 千元 here and scale 1000 there.
		if (totalSales ==0){
			unitLabel = "元";
		} else if(totalSales/divisor<25){
			unitLabel = "元";
		}else if(totalSales/divisor<250){
			unitLabel = "十元";
		}
		else if(totalSales/divisor<2500){
			unitLabel = "百元";
		}
		else if(totalSales/divisor<25000){
			unitLabel = "千元";
		}
		else if(totalSales/divisor<250000){
			unitLabel = "万元";
		}
		else if(totalSales/divisor<2500000){
			unitLabel = "十万";
		}
		else if(totalSales/divisor<25000000){
			unitLabel = "百万";
		}
		else if(totalSales/divisor<250000000){
			unitLabel = "千万";
		}
		else {
			unitLabel = "亿元";			
		}
		// The same label goes to the on-screen unit text and the y-axis title, so the two always
		// agree.
		unitView.setText("单位/"+ unitLabel);   
		mRenderer.setYTitle("金额/"+unitLabel);
		// The x-axis title reads "[branchName]" followed by the year and the month caption.
		mRenderer.setXTitle("["+branchName+"]"+year+"年/月份");
		mRenderer.M();
		mRenderer.g();
	
		mRenderer.b(Color.parseColor("#e1e2e2"));
		mRenderer.m(Color.parseColor("#e1e2e2"));
		mRenderer.i();
		mRenderer.k();
		mRenderer.al();
		mRenderer.q(getTitleColor());
		mRenderer.a(Paint.Align.RIGHT);
		mRenderer.b(Paint.Align.LEFT);
		mRenderer.a(Paint.Align.RIGHT, getTitleColor());
		mRenderer.S();
		// The x positions 1 to 12 line up with the x values that CategorySeries.toXYSeries gives
		// the twelve monthly values.
		for (int i = 0; i < 12; i++) {
			mRenderer.addXTextLabel(i + 1, months[i]);
		}

		mRenderer.getSeriesRendererAt(0).c();
		mRenderer.getSeriesRendererAt(1).c();

		mRenderer.N();
		mRenderer.O();
		mRenderer.P();
		mRenderer.Q();
		mRenderer.V();
		mRenderer.ab();
		mRenderer.Y();
		return mRenderer;
	}
	
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		loading = true;
		// The static divisor is reset each time this screen is created.
		divisor = 0;
		setContentView(R.layout.branchmonthsellresult);
		titleView = (TextView)findViewById(R.id.bdtitle);
		if (AppConfig.getIndustryType().equals("0"))//门店销售月报表
			titleView.setText("门店销售月报表");
		else if (AppConfig.getIndustryType().equals("1"))//月利润统计表
			titleView.setText("月利润统计表");
		// Clears rows so totals and months start empty for this load.
		rows.clear();
		configLayout = (LinearLayout)findViewById(R.id.configLayout);
		progressLayout = (LinearLayout)findViewById(R.id.pbar);
		progressLayout.setVisibility(View.VISIBLE);
		configLayout.setVisibility(View.GONE);
		backButton = (Button)findViewById(R.id.btn_back);
		
		unitView = (TextView)findViewById(R.id.unit);
		progressBar = (ProgressBar)findViewById(R.id.pb);
		LinearLayout layout = (LinearLayout)findViewById(R.id.layout);
		layout.setBackgroundColor(Color.rgb(232, 232, 232));
		backButton.setOnClickListener(new BranchMonthSellResultBackClickListener(this));
		Bundle bundle = getIntent().getExtras();
		branchNo = bundle.getString("branchNo");
		year = bundle.getString("year");
		branchName = bundle.getString("branchname");
		// Only starting the thread happens here. The data arrives later through the handler.
		try {
			this.loadThread = new Thread(
					new BranchMonthSellResultLoadRunnable(BranchMonthSellResultActivity.this));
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
			// Resets the shared divisor, clears rows and finishes. loading is set to false only
			// while the progress layout is still visible.
			divisor = 0;
			if (progressLayout.getVisibility() != View.VISIBLE)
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
