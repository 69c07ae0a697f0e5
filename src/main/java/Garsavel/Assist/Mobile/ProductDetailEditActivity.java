/*
 * Form for choosing a product and starting a product-detail lookup for the current branch. When it
 * is started with a non-empty "producecode" extra, onCreate stores that code in the static
 * productCode and shows "[code]name" in the product field. openProductSelect and openBranchSelect
 * finish this activity, so the static selectedProductText and productCode are what keep the choice
 * until the form is created again. searchProduct sends the stored code to
 * ProductDetailResultActivity. The back key clears both statics.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

public class ProductDetailEditActivity extends Activity {
	/**
	 * Static so the chosen product text outlives the instance that is finished when a select
	 * screen opens; onCreate writes it back into the field.
	 */
	public static String selectedProductText = null;
	boolean selectedFlag = false;
	private String intentProductName = null;
	private String intentProductCode;
	private EditText branchNoEdit;
	private EditText productEdit; 
	private Button selectButton;
	private Button backButton;
	static String productCode;
	DialogActivity dialog=new DialogActivity();
	
	// 打开商品选择界面
	final void openProductSelect() {
		Intent intent = new Intent();
		intent.putExtra("activityname", "0");
		intent.setClass(ProductDetailEditActivity.this, ProductSelectActivity.class);
		startActivity(intent);
		// Finishing here means the form is rebuilt from the static fields when it is opened again.
		this.finish();
	}
	
	/**
	 * Only checks that the field is non-empty. The request sends the static productCode, not the
	 * typed text, and takes the branch from AppConfig.getBranchNo().
	 */
	public final void searchProduct() {
		String product = productEdit.getText().toString();
		if ((product != null) && (product.length() > 0)) {
			Intent intent = new Intent();
			intent.setClass(this, ProductDetailResultActivity.class);
			Bundle data = new Bundle();
			data.putString("branchNo", AppConfig.getBranchNo());
			data.putString("produce", productCode);
			intent.putExtras(data); 
			startActivity(intent);
		} else {
			dialog.showDialog(this, "请输入商品编码!");
			productEdit.requestFocus();
		}
	}
	
	public final void openBranchSelect() {
		Intent intent = new Intent();
		intent.putExtra("activityname", "8");
		intent.setClass(ProductDetailEditActivity.this, BranchSelectActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productnewedit);
		
		branchNoEdit = (EditText) findViewById(R.id.branchno);
		productEdit = (EditText) findViewById(R.id.select_produce); 
		// Restores the previous choice first; a producecode extra checked below replaces it.
		productEdit.setText(selectedProductText);
		branchNoEdit.setText("["+AppConfig.getBranchNo()+"]"+AppConfig.getBranchName());//分店
		selectButton = (Button) findViewById(R.id.btn_select);
		backButton = (Button) findViewById(R.id.btn_back);
		Intent intent = this.getIntent();
		intentProductCode = intent.getStringExtra("producecode");
		intentProductName = intent.getStringExtra("producename");
		// Example: extras producecode "1001" and producename "Tea" give the text "[1001]Tea" and
		// set productCode to "1001"; without a code, the earlier static values stay.
		if (intentProductCode != null && intentProductCode.length() > 0) {
			selectedProductText = "[" + intentProductCode + "]"
					+ intentProductName;
			productEdit.setText(selectedProductText);
			branchNoEdit.requestFocus();
			productCode = intentProductCode;
		}
		
		selectButton.setOnClickListener(new ProductDetailSaveClickListener(this));
		backButton.setOnClickListener(new ProductDetailCloseClickListener(this));
		productEdit.setOnClickListener(new ProductDetailUndoClickListener(this));
		branchNoEdit.setOnClickListener(new ProductDetailBackClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Clearing both statics makes the next visit start with an empty product and no code
			// to send.
			selectedProductText = "";
			productCode="";
			this.finish();  
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
