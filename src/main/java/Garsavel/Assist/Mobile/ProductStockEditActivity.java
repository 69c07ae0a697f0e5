/*
 * Collects stock query conditions, which are a product, genre or brand plus a branch, and starts
 * ProductStockResultActivity with them. The chosen code, label and branch live in static fields,
 * so they survive while this screen finishes to open a selector and is created again. onCreate
 * reads them back from the producecode, producename, selectBranchNo and branchname extras.
 * AppConfig's select type decides which of the three fields shows productText, and it is passed on
 * as the query type.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 商品库存查询条件设定
 */
public class ProductStockEditActivity extends Activity {
	
	private EditText productInput;   //商品
	private EditText branchInput;  //门店	
	private EditText genreInput;  //类别	
	private EditText brandInput;  //品牌	
	private Button selectButton, backButton;  //导航按钮	
	
	//查询条件变量
	private String branchName = null;  //仓店名称
	private String productName = null;  //商品名称	
	
	private String intentProductCode;  //商品代码
	private String selectedBranchNo;  //当前选用的门店
	
	boolean isReturn = false;	
	/**
	 * Static, so the branch label outlives each recreation of this screen; back resets it to 全部.
	 */
	public static String branchText = "全部";  //门店名称
	/**
	 * Static label in the form "[code]name", shown in the genre, brand or product field according
	 * to the select type.
	 */
	public static String productText = null;  //商品名称
	/**
	 * Static code sent as produce to the result screen; onCreate stores producecode under every
	 * select type, so it holds the last picked product, genre or brand code.
	 */
	static String productCode;  //商品编码
	/**
	 * An empty string stands for all branches and is sent that way as branchNo.
	 */
	static String branchNo = "";  //门店编号	
	
	DialogActivity dialog = new DialogActivity();  //对话框		
	
	/** 打开类别选择 */
	static void openGenreSelect(ProductStockEditActivity activity) {
		Intent intent = new Intent();
		// Differs from openBrandSelect only in passing class 0 instead of 1.
		intent.putExtra("class", 0);
		intent.setClass(activity, ClassSelectActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
	/** 打开品牌选择 */
	static void openBrandSelect(ProductStockEditActivity activity) {
		Intent intent = new Intent();
		intent.putExtra("class", 1);
		intent.setClass(activity, ClassSelectActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
	/** 打开商品选择 */
	static void openProductSelect(ProductStockEditActivity activity) {
		Intent intent = new Intent();
		// ProductSelectActivity parses "1" as activityType 1, so it returns to
		// ProductStockEditActivity.
		intent.putExtra("activityname", "1");
		intent.setClass(activity, ProductSelectActivity.class);
		activity.startActivity(intent);
		// This activity finishes here, which is why the chosen values are kept in static fields
		// rather than instance fields.
		activity.finish();
	}
    
	/**界面加载*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {    	
        super.onCreate(savedInstanceState);
        // The branch starts as all and is kept, like the product, until this screen is left by
        // back; an intent that carries selectBranchNo replaces it.
        setContentView(R.layout.productstockedit);    
    
        //门店&商品
        branchInput = (EditText) findViewById(R.id.branchno);   
        productInput = (EditText) findViewById(R.id.select_produce);  
        genreInput = (EditText) findViewById(R.id.stock_ganre);
        brandInput = (EditText) findViewById(R.id.stock_brand);
        
        // Restores the saved label into the field that matches the select type; a null productText
        // shows as empty.
        if (AppConfig.getSelectType() == 0) {
        	genreInput.setText(productText);
        } else if (AppConfig.getSelectType() == 1) {
        	brandInput.setText(productText);
        } else if (AppConfig.getSelectType() == 2) {
        	productInput.setText(productText);
        }
       
        branchInput.setText(branchText);
        
        //查询按钮
        selectButton = (Button) findViewById(R.id.btn_select);        
        backButton = (Button) findViewById(R.id.btn_back);
        
        //选择门店处理
  		Intent intent = this.getIntent();
  		selectedBranchNo = intent.getStringExtra("selectBranchNo");
  		branchName = intent.getStringExtra("branchname");
  		intentProductCode = intent.getStringExtra("producecode");
  		productName = intent.getStringExtra("producename");
  		
  		// A non-empty producecode replaces productText, so code 1002 with name Tea gives
  		// "[1002]Tea". The label goes only into the field for the current select type, and the
  		// other two are cleared.
  		if (intentProductCode != null && intentProductCode.length() > 0) { 
  			productText = "[" + intentProductCode + "]" + productName;
  			
  			if (AppConfig.getSelectType() == 0) {
  				genreInput.setText(productText);
  				brandInput.setText("");
  				productInput.setText("");
            } else if (AppConfig.getSelectType() == 1) {           	
            	brandInput.setText(productText);
            	genreInput.setText("");
            	productInput.setText("");
            } else if (AppConfig.getSelectType() == 2) {
            	productInput.setText(productText);
            	genreInput.setText("");
            	brandInput.setText("");
            }
            
            branchInput.requestFocus();
            productCode = intentProductCode;
  		}
  
  		if (selectedBranchNo != null && selectedBranchNo.length() > 0) {        	
            // 门店查询
        	if (selectedBranchNo.equals("全部")) {
        		branchText = "全部";
        		branchNo = "";
            } else {
            	branchText = "[" + selectedBranchNo + "]" + branchName;
                branchNo = selectedBranchNo;
            } 
        	
            branchInput.setText(branchText);
  		}
        
        selectButton.setOnClickListener(clickListener);		
        backButton.setOnClickListener(clickListener);	
        productInput.setOnClickListener(clickListener);	
        genreInput.setOnClickListener(clickListener);
        brandInput.setOnClickListener(clickListener);
        branchInput.setOnClickListener(clickListener);        
        genreInput.setOnFocusChangeListener(new ProductStockEditGenreFocusListener(this));
        brandInput.setOnFocusChangeListener(new ProductStockEditBrandFocusListener(this));
    }
    
    public final void openBranchSelect() {
    	//打开门店搜索	
		Intent intent = new Intent();
		// This screen passes "9" as activityname, where SupSellSumEditActivity passes "2".
		intent.putExtra("activityname", "9");
		intent.setClass(this, BranchSelectActivity.class);
		startActivity(intent);	
		finish();
    }
    
    /**
  	 * 查询库存
  	*/
  	public final void queryStock() {
  		String produce = productInput.getText().toString();  //商品
  		String genre = genreInput.getText().toString();  //类别
  		String brand = brandInput.getText().toString();  //品牌        
  		
  		// Any one non-empty field is enough. The value sent, though, is the static productCode,
  		// not the field text, together with branchNo and the select type.
  		if ((produce != null && produce.length() > 0) 
  			|| (genre != null && genre.length() > 0) 
  			|| (brand != null && brand.length() > 0)) {
  			Intent intent = new Intent();
  			intent.setClass(this, ProductStockResultActivity.class);  
  			Bundle b = new Bundle();		
  			b.putString("branchNo", branchNo);		
  			b.putString("produce", productCode);		
  			b.putInt("type", AppConfig.getSelectType());
  			intent.putExtras(b);   
  			startActivity(intent);
  		} else {         	
            dialog.showDialog(this, "请输入商品、类别、品牌任意一个编码!");
            productInput.requestFocus();
  		}
  	}	
	
	/**Click事件	*/	  
	private View.OnClickListener clickListener = new ProductStockEditClickListener(this);
    
    //系统按键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount()==0) { 
			// Back resets the static product and branch so the next visit starts empty.
			productText = "";
			productCode = "";
			branchText = "全部";
			branchNo = "";
			finish();
			return true;
    	} else { 			
    		return super.onKeyDown(keyCode, event); 
    	} 		
    }
}
