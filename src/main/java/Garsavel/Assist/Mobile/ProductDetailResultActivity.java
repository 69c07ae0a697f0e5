/*
 * Fetches and shows the details of one product in one branch. onCreate reads "produce" and
 * "branchNo" from the intent extras, shows the progress layout and starts a thread running
 * ProductDetailResultLoadTask. loadItemInfo calls the GetQueryItemInfo SOAP service with the
 * branch, the item, the customer id and a code built from it. It fills itemList with one map per
 * returned row and posts a what code to resultHandler. The map keys no0 to no12 line up with the
 * TextView ids bound in onCreate.
 */
package Garsavel.Assist.Mobile;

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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductDetailResultActivity extends Activity{

	TextView itemNameView;
	TextView itemSubNoView;
	TextView unitNoView;
	TextView itemClsNoView;
	TextView poolFlagView;
	TextView vipSpecPriceView;
	TextView supNoView;
	TextView salePriceView;
	LinearLayout progressLayout;
	LinearLayout contentLayout;
	DialogActivity dialog=new DialogActivity();
	private Button backButton; 
	String productNo;
	String branchNo; 
	TextView detailView;
	TextView vipPriceView;
	Thread loadThread;
	/**
	 * Filled by loadItemInfo off the UI thread with one map per JSON row; cleared in onCreate and
	 * when back is pressed.
	 */
	ArrayList<HashMap<String,String>> itemList = new ArrayList<HashMap<String,String>>();  

	protected Message message;
	boolean isLoading;
	TextView saleSpecPriceView;
	TextView basePriceView;
	TextView itemSizeView;
	protected final void loadItemInfo() {
		try {
			// Each service parameter is a map with a "paramkey" name and a "paramvalue", sent in
			// the order added.
			message = new Message();  
			 ArrayList paramList = new ArrayList();
             HashMap paramItem0 = new HashMap();
             paramItem0.put("paramkey", "BranchNo");
             paramItem0.put("paramvalue", branchNo);
             paramList.add(paramItem0);
             
             HashMap paramItem1 = new HashMap();
             paramItem1.put("paramkey", "ItemNo");
             paramItem1.put("paramvalue", productNo);
             paramList.add(paramItem1);
             
             HashMap paramItem2 = new HashMap();
             paramItem2.put("paramkey", "CustomerId");
             paramItem2.put("paramvalue", AppConfig.getCustomerCode());
             paramList.add(paramItem2);
             
             HashMap paramItem3 = new HashMap();
             paramItem3.put("paramkey", "EncryptStr");
             // EncryptStr is derived from the customer code by DateUtil.buildCode.
             paramItem3.put("paramvalue", DateUtil.buildCode(AppConfig.getCustomerCode()));
             paramList.add(paramItem3);
             // A null result posts the failure code 0x00010001; any non-null array, even an empty
             // one, posts 0x00010000 after the loop.
             JSONArray json = SoapClient.callSoapService("GetQueryItemInfo", paramList);
             if(null!=json)
             {
            	 for (int i = 0; i < json.length(); i++) {
                     JSONObject item = (JSONObject) json.get(i);
                     HashMap itemMap = new HashMap();
                     // Keys no1 to no12 match the view ids bound in onCreate. no0 is shown in no13.
                     itemMap.put("no0", item.getString("item_no"));//产品编号
                     itemMap.put("no1", item.getString("item_subno"));//子商品编号
                     itemMap.put("no2", item.getString("item_name"));//商品名称
                     itemMap.put("no3", item.getString("unit_no"));//商品单位编号
                     itemMap.put("no4", item.getString("item_size"));//商品规格
                     itemMap.put("no5", item.getString("item_clsno"));//商品类别编号
                     itemMap.put("no6", item.getString("pool_flag"));//是否单品商品0
                     itemMap.put("no7", item.getString("sup_no"));//供应商编号
                     String salePrice = item.getString("sale_price");//售价
                     String saleSpecPrice = item.getString("sale_spec_price");//特价
                     String basePrice = item.getString("base_price");//成本
                     String vipPrice = item.getString("vip_price");//VIP会员价
                     String vipSpecPrice = item.getString("vip_spec_price");//VIP会员特价
                     // An empty price is stored as it is. Any other value is parsed as a double
                     // and passed to DateUtil.formatTwoDecimals, so "12.5" goes in as 12.5, and
                     // text that does not parse throws and reaches the catch. The same rule is
                     // applied to no9 through no12.
                     if (salePrice.equals("") || salePrice=="") {
                         itemMap.put("no8", salePrice);
                     } else {
                         itemMap.put("no8", DateUtil.formatTwoDecimals(Double.parseDouble(salePrice)));
                     }
                     
                     if (saleSpecPrice.equals("") || saleSpecPrice=="") {
                         itemMap.put("no9", saleSpecPrice);
                     } else {
                         itemMap.put("no9", DateUtil.formatTwoDecimals(Double.parseDouble(saleSpecPrice)));
                     }
                                          
                     if (basePrice.equals("") || basePrice=="") {
                         itemMap.put("no10", basePrice);
                     } else {
                         itemMap.put("no10", DateUtil.formatTwoDecimals(Double.parseDouble(basePrice)));
                     }
                     

                     if (vipPrice.equals("") || vipPrice=="") {
                         itemMap.put("no11", vipPrice);
                     } else {
                         itemMap.put("no11", DateUtil.formatTwoDecimals(Double.parseDouble(vipPrice)));
                     }
                     
                     if (vipSpecPrice.equals("") || vipSpecPrice=="") {
                         itemMap.put("no12", vipSpecPrice);
                     } else {
                         itemMap.put("no12", DateUtil.formatTwoDecimals(Double.parseDouble(vipSpecPrice)));
                     }
                     itemList.add(itemMap);
                }
            	 message.what=0x00010000;
     			resultHandler.sendMessage(message);
			}
            else {
            		message.what=0x00010001; 
        			resultHandler.sendMessage(message);
            }
             
		}
		catch (Exception e) {
			message.what=0x00010001; 
			resultHandler.sendMessage(message);
			e.printStackTrace();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isLoading=true;
		setContentView(R.layout.productdetail_header);
		itemList.clear();
		
		itemSubNoView = (TextView) findViewById(R.id.no1);
		itemNameView = (TextView) findViewById(R.id.no2);
		unitNoView = (TextView) findViewById(R.id.no3);
		itemSizeView = (TextView) findViewById(R.id.no4);
		itemClsNoView = (TextView) findViewById(R.id.no5);
		poolFlagView = (TextView) findViewById(R.id.no6);
		supNoView = (TextView) findViewById(R.id.no7);
		salePriceView = (TextView) findViewById(R.id.no8);
		saleSpecPriceView = (TextView) findViewById(R.id.no9);
		basePriceView = (TextView) findViewById(R.id.no10);
		vipPriceView = (TextView) findViewById(R.id.no11);
		detailView=(TextView) findViewById(R.id.no13);
		vipSpecPriceView = (TextView) findViewById(R.id.no12);
		contentLayout = (LinearLayout) findViewById(R.id.layout);
		progressLayout = (LinearLayout) findViewById(R.id.pbar);
		// Progress shows and content stays hidden until the result is handled.
		progressLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		backButton = (Button) findViewById(R.id.btn_back);  
		// getExtras() is used without a null check, so the starting intent must carry a Bundle
		// with "produce" and "branchNo", as ProductDetailEditActivity.searchProduct provides.
		Bundle theBundle = this.getIntent().getExtras();
		productNo = theBundle.getString("produce");
		branchNo= theBundle.getString("branchNo");
		System.out.println(productNo+"productName");
		System.out.println(branchNo+"baranchNo");
		backButton.setOnClickListener(new ProductDetailResultCloseListener(this));
		
		try{
			// The service call runs on its own thread because a network call on the main thread
			// would block the UI.
			loadThread=new Thread(new ProductDetailResultLoadTask(this));
			loadThread.start();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Both branches clear itemList and finish; while the progress layout is still visible,
			// isLoading is set to false as well.
			if(progressLayout.getVisibility()!=View.VISIBLE){
				itemList.clear();  
				this.finish();  
			}else{
				isLoading=false;
				itemList.clear();  
				this.finish();  
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Created in a field initializer while the activity is constructed, so the Handler is bound to
	 * that thread's Looper and loadItemInfo's messages are delivered there.
	 */
	private Handler resultHandler = new ProductDetailResultHandler(this);

}
