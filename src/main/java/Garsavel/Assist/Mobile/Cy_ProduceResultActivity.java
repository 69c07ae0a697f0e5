/*
 * Fetches the product sales summary for the branch and dates passed in the starting Intent and
 * turns each record into a row map for the list. onCreate reads the extras, shows the progress
 * layout, hides the list and picks a unit label from AppConfig's amount unit. It then starts
 * loadThread with a ProduceResultLoadTask built on this activity. loadData calls the
 * GetFoodSaleTotal service through SoapClient, appends one map per record plus a closing total map
 * to rows, and posts a Message to handler. The back key clears rows and finishes.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.ProduceSalesSumAdapter;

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

public class Cy_ProduceResultActivity extends Activity  {
	
	/**
	 * Set true in onCreate; cleared by stopLoading and by a back press while the progress layout
	 * is visible.
	 */
	boolean loading;	
	LinearLayout progressBar;
	String branchNo,beginDate,endDate;
	DialogActivity dialog = new DialogActivity();	
	Thread loadThread;
	String unitName;
	/**
	 * Amounts are divided by this value from AppConfig.getAmountUnit(). The division is in double, so a
	 * zero here yields Infinity or NaN rather than an exception.
	 */
	private int unitDivisor;
	ProduceSalesSumAdapter resultAdapter;
	ListView detailList;
	/**
	 * Appended to by loadData and cleared by onCreate and the back key; it holds HashMap rows
	 * keyed clsname, producename, salesamt and discountamt.
	 */
	ArrayList rows = new ArrayList();
	protected Message message;
    private Button backButton;
    
	/**
	 * Sends an ordered list of paramkey/paramvalue maps: BranchNo, BeginDate, EndDate, CustomerId,
	 * then EncryptStr built by DateUtil.buildCode from the same customer code.
	 */
	protected final void loadData()
	{
        try
        {
        	// A new Message is made first on every call, so the null-result branch and the catch
        	// block both have one to send.
        	message = new Message();
        	ArrayList params = new ArrayList();
            Map<String, String> map1 = new HashMap<String, String>();
            map1.put("paramkey", "BranchNo");
            map1.put("paramvalue", branchNo);
            params.add(map1);
            
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("paramkey", "BeginDate");
            map2.put("paramvalue", beginDate);
            params.add(map2);
            
            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("paramkey", "EndDate");
            map3.put("paramvalue", endDate);
            params.add(map3);            
            
            Map<String, String> map5 = new HashMap<String, String>();
            map5.put("paramkey", "CustomerId");
            map5.put("paramvalue", AppConfig.getCustomerCode());
            params.add(map5);
            
            Map<String, String> map6 = new HashMap<String, String>();
            map6.put("paramkey", "EncryptStr");
            map6.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
            params.add(map6);                        
            
    		// A null array takes the failure path with code 0x10001, the same code an exception
    		// sends.
    		JSONArray jsonResult = SoapClient.callSoapService("GetFoodSaleTotal", params); 
    		if(jsonResult != null)
    		{
    			JSONObject jsonob;
    			// Totals add the raw amounts and are divided only once at the end. For example,
    			// tamt values 150 and 250 with a divisor of 10000 give a total of 400/10000 = 0.04
    			// before formatting.
    			double saleTotal = 0.00;
    			double profitTotal = 0.00;    	      
    			
    			for(int i =0; i < jsonResult.length();i ++)
    			{
    				jsonob = (JSONObject)jsonResult.get(i);
    				Map map = new HashMap();
    				map.put("clsname", jsonob.getString("clitcls_n"));
    				map.put("producename", jsonob.getString("cfood_n"));
    				map.put("salesamt", DateUtil.formatTwoDecimals(jsonob.getDouble("tamt")/unitDivisor));
    				map.put("discountamt", DateUtil.formatTwoDecimals(jsonob.getDouble("disamt")/unitDivisor));      					    					
    				rows.add(map);
    				// profitTotal sums disamt, the same value each row shows as discountamt.
    				profitTotal += jsonob.getDouble("disamt");
    				saleTotal += jsonob.getDouble("tamt");					

    				// The total row is appended only after the last record. An empty array
    				// therefore adds no rows at all, yet still sends the success code.
    				if (i == (jsonResult.length() - 1))
    				{
        				Map totalMap = new HashMap();
        				totalMap.put("clsname", "合计:");
        				totalMap.put("producename", "");
        				totalMap.put("salesamt", DateUtil.formatTwoDecimals(saleTotal/unitDivisor));
        				totalMap.put("discountamt", DateUtil.formatTwoDecimals(profitTotal/unitDivisor));      				      					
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
            // Any rows appended before the exception stay in rows.
            message.what = 0x10001;
            handler.sendMessage(message);   
            e.printStackTrace();               
        }
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = true;
        this.setContentView(R.layout.cy_producesalesum_header);
        //清空结果列表
        rows.clear();
		
        // Expects the extras set by Cy_ProduceEditActivity.queryReport; if there are no extras,
        // getExtras returns null and the next line throws.
        Bundle bundle = this.getIntent().getExtras();
        branchNo = bundle.getString("branchNo");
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
        
        // Only 1 and 10000 set a unit label; any other divisor leaves unitName null in the title
        // text.
        unitDivisor = AppConfig.getAmountUnit();
        if(unitDivisor == 1)
        	unitName = "元";
        else if(unitDivisor == 10000)
        	unitName = "万元";
        
        TextView title = (TextView)findViewById(R.id.unit);
        title.setText("单位/" + unitName);
        
        backButton.setOnClickListener( new ProduceResultBackListener(Cy_ProduceResultActivity.this));
		
        try
        {	
            // The task runs on its own thread; loadData itself touches no views and reports only
            // through handler.
            loadThread = new Thread(new ProduceResultLoadTask(Cy_ProduceResultActivity.this));
            loadThread.start();
        }
        catch (Exception e)
        {
        }
    }      
	/**
	 * Created with the activity object, before onCreate starts the thread, so handler already
	 * exists whenever loadData sends.
	 */
	private Handler handler = new ProduceResultHandler(Cy_ProduceResultActivity.this);    
    
    //监听手机按下返回键时的处理
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
        	// Both branches clear rows and finish; only the branch for a visible progress layout
        	// also clears loading.
        	if(progressBar.getVisibility() != LinearLayout.VISIBLE)
        	{
                //清空搜索结果缓存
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

    /**
     * Has the same effect on loading as a back press while the progress layout is visible.
     */
    void stopLoading() {
        loading = false;
    }
}
