/*
 * Shows stock quantities per branch for the product, genre or brand code passed in by
 * ProductStockEditActivity. onCreate reads branchNo, produce and type from the extras, titles the
 * screen by type, shows the progress bar and starts a thread running ProductStockResultLoadTask.
 * queryStock calls the GetQueryItemStockQty service and fills rows with one map per returned
 * entry, plus a final total row. It then sends handler a message with what 65536, or 65537 on a
 * null result or an exception.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.ProductStockAdapter;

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

/**
 * 商品库存结果显示
 */
public class ProductStockResultActivity extends Activity {
	
	ProductStockAdapter stockAdapter;
	
	private TextView titleView;
	private TextView listTitleView; 
	ListView resultList;	
	LinearLayout progressBar;
	
	/**
	 * Holds the produce extra, which is a genre, brand or product code depending on queryType.
	 */
	String itemNo;
	/**
	 * An empty value means all branches, as ProductStockEditActivity sends it.
	 */
	String branchNo;
	ArrayList rows = new ArrayList();  
	
	private int queryType; //查询方式 0-类别  1-品牌  其它-商品
	private Button backButton; //关闭按钮
		
	DialogActivity dialog = new DialogActivity();
	
	protected Message resultMessage;		
	Thread loadThread;	
	
	/**Handler对象*/
	private Handler handler = new ProductStockResultHandler(this);
	
	/** 停止加载 */
	static void stopLoading(ProductStockResultActivity activity) {
		activity.loading = false;
	}

	/**界面加载*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		loading = true;
		
		setContentView(R.layout.productstockheader);
		rows.clear();
		
		Bundle b = this.getIntent().getExtras();  
		// The keys must match the ones ProductStockEditActivity.queryStock puts into its Bundle.
		itemNo = b.getString("produce");  
		branchNo = b.getString("branchNo");
		// getInt returns 0 for a missing key, so a missing type is treated as a genre query.
		queryType = b.getInt("type"); 
		
		titleView = (TextView)findViewById(R.id.bdtitle);
		listTitleView = (TextView)findViewById(R.id.list_title);
		
		//按查询方式设置标题
		if(queryType == 0) {
			titleView.setText("类别库存查询");
			listTitleView.setText("类别名称");
		} else if(queryType == 1) {
			titleView.setText("品牌库存查询");
			listTitleView.setText("品牌名称");
		} else {
			titleView.setText("商品库存查询");
			listTitleView.setText("商品名称");
		}
		
		backButton = (Button) findViewById(R.id.btn_back);
		resultList = (ListView) findViewById(R.id.detail);		
		
		//加载进度条
		progressBar = (LinearLayout) findViewById(R.id.pbar);
		// The list starts hidden and the progress bar visible while the query runs.
		progressBar.setVisibility(View.VISIBLE);
		resultList.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new ProductStockResultCloseListener(this));	
				
		try {			
			loadThread = new Thread(new ProductStockResultLoadTask(this));
			loadThread.start();  //启动线程	    				
		} catch (Exception e) {			
			e.printStackTrace();
		}		
	}	
	
	protected final void queryStock() {
		try{
			resultMessage = new Message();	
			
			ArrayList paramList = new ArrayList();			
			HashMap queryParam = new HashMap();
			queryParam.put("paramkey", "Type");
			// The type goes out as its decimal string, so 1 becomes "1".
			queryParam.put("paramvalue", queryType+"");
			paramList.add(queryParam);	
			
			HashMap branchParam = new HashMap();
			branchParam.put("paramkey", "BranchNo");
			branchParam.put("paramvalue", branchNo);
			paramList.add(branchParam);
			
			HashMap itemParam = new HashMap();
			itemParam.put("paramkey", "ItemNo");
			itemParam.put("paramvalue", itemNo);
			paramList.add(itemParam);		
			
			HashMap useridParam = new HashMap();
			useridParam.put("paramkey", "CustomerId");
			useridParam.put("paramvalue", AppConfig.getCustomerCode());
			paramList.add(useridParam);		
			
			HashMap tokenParam = new HashMap();
			tokenParam.put("paramkey", "EncryptStr");
			tokenParam.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
			paramList.add(tokenParam);			
			
			JSONArray jstocks = SoapClient.callSoapService("GetQueryItemStockQty", paramList); 
			if(jstocks != null){					  
				// sum is an int total of stock_Qty. A value that does not parse as an integer,
				// such as "3.5", throws and ends in 65537, and rows added so far stay.
				int sum=0;
				for(int i=0; i < jstocks.length(); i++){
					JSONObject jstock = (JSONObject) jstocks.get(i);		
					HashMap row = new HashMap();				
					row.put("branchname", jstock.getString("branch_name"));
					row.put("productname", jstock.getString("item_Name"));
					row.put("stocksum", jstock.getString("stock_Qty"));	
					rows.add(row);
					sum += Integer.parseInt(jstock.getString("stock_Qty"));
					
					// The total row is appended after the last entry, so an empty array gives no
					// rows and no total. Quantities 3 and 5 end with a 合计： row of 8, whose
					// stocksum is an Integer while other rows hold strings.
					if(i == jstocks.length() - 1){
						row = new HashMap();				
						row.put("branchname", "合计：");
						row.put("productname", "");
						row.put("stocksum", sum);	
						rows.add(row);
					}
				}				
				resultMessage.what = 65536;		
				handler.sendMessage(resultMessage);
			} else {							
				resultMessage.what = 65537;
				handler.sendMessage(resultMessage);	
			}	
		} catch (Exception e) {	
			resultMessage.what = 65537;
			handler.sendMessage(resultMessage);	
			e.printStackTrace();
		}
	}
	
	/**
	 * Declared here but set in onCreate, in stopLoading and on back.
	 */
	boolean loading; //加载中，显示进度条
	
	//系统按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount()==0) {    
			// Both branches clear rows and finish; loading is also cleared first only while the
			// progress bar is visible.
			if(progressBar.getVisibility() != View.VISIBLE) {   			
    			rows.clear();
         	    finish();  //关闭页面
    	    } else{
    	    	loading = false;
    	    	rows.clear();
        	    finish();  //关闭页面
    	    }    	
			return true;
    	} else { 
    		return super.onKeyDown(keyCode, event); 
    	} 
    }	
}
