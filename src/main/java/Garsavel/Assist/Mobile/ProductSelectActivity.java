/*
 * Lets the user search for a product, then returns to either the product detail edit screen or the
 * stock edit screen, chosen by the activityname extra. loadItems calls the GetQueryItemList SOAP
 * service with the search text, the customer code and a token built from that code. It fills items
 * with one map per returned product and sends handler a message with what 65536 on a non-null
 * result, or 65537 otherwise. openTarget then matches the typed text against items, and on a match
 * passes that product's code and name to the target screen.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;
import Garsavel.Assist.Com.SoapClient;
import Garsavel.Assist.adapter.ProductSelectAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品选择
 */
public class ProductSelectActivity extends Activity {
	
	ListView resultList;  
	LinearLayout progressBar;  	
	EditText searchInput; 
	DialogActivity dialog = new DialogActivity();
	
	ProductSelectAdapter itemAdapter;	
	/**
	 * Overwritten with each row's name while openTarget scans, so after a scan with no match it
	 * holds the last row's name.
	 */
	String selectedName = null;  //当前选中的商品名称	 	
	/**
	 * Rebuilt at the start of every loadItems call and sent to handler with what set to 65536 or
	 * 65537.
	 */
	protected Message resultMessage;			
	Thread loadThread;	
	/**
	 * Parsed from the activityname string extra in onCreate; a value other than 0 or 1 leaves
	 * targetClass unset.
	 */
	int activityType; //启动方式  0->商品  1->库存		
	/**
	 * Set true in onCreate and cleared by stopLoading, or by back while the progress bar is
	 * visible.
	 */
	boolean loading; //加载中，显示进度条
	
	//选择、关闭按钮
	private Button selectButton, backButton;
	
	String searchText;  //查询关键字
	/**
	 * loadItems fills it and openTarget reads and clears it; each row has keys code, tiao and
	 * name, filled from item_No, item_SubNo and item_Name.
	 */
	ArrayList<HashMap<String,String>> items = new ArrayList<HashMap<String,String>>();
	private Class targetClass;	
	
	/**Handler对象*/
	private Handler handler = new ProductSelectHandler(this);
	
	/** 停止加载 */
	static void stopLoading(ProductSelectActivity activity) {
		activity.loading = false;
	}
	
	/** 启动加载线程 */
	static void startLoadThread(ProductSelectActivity activity) {
		try {
			// Each call replaces loadThread with a new thread running ProductSelectLoadTask; the
			// previous thread reference is dropped, not stopped.
			activity.loadThread = new Thread(new ProductSelectLoadTask(activity));
			activity.loadThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 界面Load事件
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productselectheader);		
		items.clear();
		// loading starts true even though progressBar is set to GONE below.
		loading = true;
		
		// parseInt throws NumberFormatException if the extra is missing or not a number;
		// ProductStockEditActivity passes "1" as a string.
		activityType = Integer.parseInt(this.getIntent().getStringExtra("activityname"));
		switch (activityType){
			case 0:  targetClass = ProductDetailEditActivity.class;  //商品
				     break;
			case 1:  targetClass = ProductStockEditActivity.class;  //库存
			         break;
		}		
				
		searchInput = (EditText) findViewById(R.id.productcond);		
		searchInput.requestFocus();	
		selectButton = (Button) findViewById(R.id.selcet);	
		backButton = (Button) findViewById(R.id.btn_back);
		resultList = (ListView) findViewById(R.id.detail);
		resultList.setBackgroundColor(Color.rgb(232, 232, 232)); //灰色背景		
		// A transparent cache color hint keeps the grey list background from turning black while
		// the list scrolls.
		resultList.setCacheColorHint(Color.TRANSPARENT);
		
		//加载进度条
		progressBar = (LinearLayout) findViewById(R.id.pbar);
		progressBar.setVisibility(View.GONE);				
		
		backButton.setOnClickListener(new ProductSelectSearchListener(this));	
		selectButton.setOnClickListener(new ProductSelectQueryClickListener(this));
		resultList.setOnItemClickListener(new ProductSelectItemClickListener(this));				
	}	
	
	/**
	 * 返回目标页面，匹配到商品时带上商品编码和名称
	 */
	final void openTarget(){
		searchText = searchInput.getText().toString();
		int i;
		// Every outcome opens targetClass and finishes; only a matching row adds the producecode
		// and producename extras.
		if(searchText.equals("") || (searchText.length() == 0)){
			Intent intent = new Intent();
			intent.setClass(ProductSelectActivity.this, targetClass);
			startActivity(intent);	
			finish();	
		} else if(items.size() > 0){
			// Scans in list order and stops at the first row whose barcode, code or name equals
			// the text, so with duplicates the earliest row wins; for example, text 1002 matches a
			// row whose code is 1002.
			for(i=0;i<items.size();i++){
				String barcode = items.get(i).get("tiao").toString();
				String code = items.get(i).get("code").toString();
				selectedName = items.get(i).get("name").toString();
				if(searchText.equals(barcode) || (searchText==barcode) 
				   || searchText.equals(code) || (searchText==code)
				   || searchText.equals(selectedName) || (searchText==selectedName)){
					// Select type 2 makes ProductStockEditActivity show the choice in its product
					// field rather than the genre (0) or brand (1) field.
					AppConfig.setSelectType(2);
					Intent intent = new Intent();
					intent.putExtra("producecode", code);
					intent.putExtra("producename", selectedName);
					intent.setClass(ProductSelectActivity.this, targetClass);
					startActivity(intent);	
					items.clear();
					finish();  //关闭页面
					return;
				}
			}
			
			// A match returns early, so here the loop has run out with i equal to items.size(),
			// and the screen opens with no product extras.
			if(i>= items.size()){
				Intent intent = new Intent();
				intent.setClass(ProductSelectActivity.this, targetClass);
				startActivity(intent);		
				items.clear();
				finish();  //关闭页面
			}	
		} else {
			Intent intent = new Intent();
			intent.setClass(ProductSelectActivity.this, targetClass);
			startActivity(intent);		
			items.clear();
			finish();  //关闭页面
		}		
	}
	
	/**
	 * 加载商品信息列表
	 */
	protected final void loadItems(){		
		try {			
			//先清除旧数据
			items.clear();	
			resultMessage = new Message();				
			searchText = searchInput.getText().toString();  //注意关键字为：产品编码、条码、产品名称
			
			// Each service parameter is a map of paramkey and paramvalue, sent in the order
			// SelectCode, CustomerId, EncryptStr.
			ArrayList paramList = new ArrayList();
			HashMap selectParam = new HashMap();
			selectParam.put("paramkey", "SelectCode");
			selectParam.put("paramvalue", searchText);
			paramList.add(selectParam);
			
			HashMap useridParam = new HashMap();
			useridParam.put("paramkey", "CustomerId");
			useridParam.put("paramvalue", AppConfig.getCustomerCode());
			paramList.add(useridParam);
			
			HashMap tokenParam = new HashMap();
			tokenParam.put("paramkey", "EncryptStr");
			// The token comes from DateUtil.buildCode, applied to the same customer code sent as
			// CustomerId.
			tokenParam.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
			paramList.add(tokenParam);
			
			JSONArray jitems= SoapClient.callSoapService("GetQueryItemList", paramList); 
			// Only a null result counts as failure; a non-null array, even an empty one, sends
			// 65536.
			if(jitems != null){					  
				for(int i=0; i < jitems.length(); i++){
					JSONObject jitem = (JSONObject) jitems.get(i);		
					HashMap map = new HashMap(); 
					// Only the code is trimmed, so openTarget compares the text with the trimmed
					// code but with the barcode and name as received.
					map.put("code", jitem.getString("item_No").trim());
					map.put("tiao", jitem.getString("item_SubNo"));
					map.put("name", jitem.getString("item_Name")); 
					items.add(map);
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
	
	//系统按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first event of a held back key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount()==0) {	
			if(progressBar.getVisibility() == View.VISIBLE) {   			
  			   loading = false;
    	    }	
			
			//页面返回
			openTarget();			
			return true;
    	} else { 			
    		return super.onKeyDown(keyCode, event); 			
    	} 		
    }	
}
