/*
 * Fetches gross profit figures for the dates passed in the starting Intent and turns each record
 * into a row map for the list. onCreate reads the extras, shows the progress layout, hides the
 * list and picks a unit label from AppConfig's amount unit. It then starts loadThread with a
 * GrossProfitResultLoadRunnable built on this activity. loadData calls the GetProfit service
 * through SoapClient, appends one map per branch record plus a total map to rows, and posts a
 * Message to handler. The what field is 0x10000 on success, and 0x10001 on a null result or an
 * exception.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.GrossProfitSumAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrossProfitResultActivity extends Activity  {
	
	boolean loading;	
	LinearLayout progressBar;
	String unitName;
	String beginDate,endDate;
	private int unitDivisor;	
	DialogActivity dialog = new DialogActivity();	
	Thread loadThread;
	GrossProfitSumAdapter resultAdapter;
	ListView detailList;
	ArrayList rows = new ArrayList();
	protected Message message;
    private Button backButton;
    
	/**
	 * Static form of the flag reset; it takes the activity as an argument instead of using this.
	 */
	static void stopLoading(GrossProfitResultActivity activity) {
		activity.loading = false;
	}

	/**
	 * Sends an ordered list of paramkey/paramvalue maps: BeginDate, EndDate, CustomerId, then
	 * EncryptStr; no branch number is included.
	 */
	protected final void loadData()
	{
        try
        {
        	// Made first, so both the null-result branch and the catch block have a Message to
        	// send.
        	message = new Message();
        	ArrayList params = new ArrayList();
            Map<String, String> map1 = new HashMap<String, String>();
            map1.put("paramkey", "BeginDate");
            map1.put("paramvalue", beginDate);
            params.add(map1);
            
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("paramkey", "EndDate");
            map2.put("paramvalue", endDate);
            params.add(map2);
            
            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("paramkey", "CustomerId");
            map3.put("paramvalue", AppConfig.getCustomerCode());
            params.add(map3);            
            
            Map<String, String> map4 = new HashMap<String, String>();
            map4.put("paramkey", "EncryptStr");
            // EncryptStr is built from the same customer code sent as CustomerId.
            map4.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
            params.add(map4);                        
            
    		JSONArray jsonResult = SoapClient.callSoapService("GetProfit", params); 
    		if(jsonResult != null)
    		{
    			JSONObject jsonob;
    			// Totals sum the raw sales_amt and profit_amt and are divided once at the end. For
    			// example, with a divisor of 1, sales of 12.5 and 7.5 give a total of 20.0 before
    			// formatting.
    			double saleTotal = 0.00;
    			double profitTotal = 0.00;    	      
    			
    			for(int i =0; i < jsonResult.length();i ++)
    			{
    				jsonob = (JSONObject)jsonResult.get(i);
    				Map map = new HashMap();
    				map.put("branchname", jsonob.getString("branch_name"));
    				map.put("salesamt", DateUtil.formatTwoDecimals(jsonob.getDouble("sales_amt")/unitDivisor));
    				map.put("profitamt", DateUtil.formatTwoDecimals(jsonob.getDouble("profit_amt")/unitDivisor));      					    					
    				rows.add(map);
    				
    				saleTotal += jsonob.getDouble("sales_amt");
    				profitTotal += jsonob.getDouble("profit_amt");    				   					
    				
    				// The total row follows the last record only. An empty array leaves rows empty
    				// but still sends the success code.
    				if (i == (jsonResult.length() - 1))
    				{
        				Map totalMap = new HashMap();
        				totalMap.put("branchname", "合计：");
        				totalMap.put("salesamt", DateUtil.formatTwoDecimals(saleTotal/unitDivisor));
        				totalMap.put("profitamt", DateUtil.formatTwoDecimals(profitTotal/unitDivisor));    				      					
        				rows.add(totalMap);    					
    				}	        				    				    				
    			} 
	            
	            message.what = 0x10000;
	            handler.sendMessage(message);			    			
    		}
    		else
    		{
    			message.what = 0x10001;
    			handler.sendMessage(message);     			
    		}		        		
        }
        catch(Exception e)
        { 
            // Rows appended before the failure remain in rows.
            message.what = 0x10001;
            handler.sendMessage(message);     	
            e.printStackTrace();   
        }
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = true;
        this.setContentView(R.layout.grossprofitsumheader);
        //清空结果列表
        rows.clear();
		
        // Requires extras with beginDate and endDate, as GrossProfitEditActivity.queryReport
        // supplies; a missing bundle makes this line throw.
        Bundle bundle = this.getIntent().getExtras();
        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        //返回按钮
        backButton = (Button)findViewById(R.id.btn_back);
        //数据列表
        detailList = (ListView)findViewById(R.id.detail);	
        //进度条
        progressBar = (LinearLayout)findViewById(R.id.pbar);
        progressBar.setVisibility(LinearLayout.VISIBLE);
        detailList.setVisibility(ListView.GONE);
        
        // Only 1 and 10000 get a unit label; any other divisor leaves unitName null in the title
        // text.
        unitDivisor = AppConfig.getAmountUnit();
        if(unitDivisor == 1)
        	unitName = "元";
        else if(unitDivisor == 10000)
        	unitName = "万元";
        
        TextView unitView = (TextView)findViewById(R.id.unit);
        unitView.setText("单位/" + unitName);
        
        //返回按钮监听器
        backButton.setOnClickListener(new GrossProfitResultBackClickListener(GrossProfitResultActivity.this));
		
        try
        {	
            // The runnable runs on its own thread. handler already exists here, because field
            // initialisers run when the object is constructed, before onCreate.
            loadThread = new Thread(new GrossProfitResultLoadRunnable(this));
            loadThread.start();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }
    
	private Handler handler = new GrossProfitResultHandler(GrossProfitResultActivity.this);    
    
    //监听手机按下返回键时的处理
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	// Both branches clear rows and finish; loading is set to false only while the progress
        	// layout is visible.
        	if(progressBar.getVisibility() != LinearLayout.VISIBLE)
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
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }    
}
