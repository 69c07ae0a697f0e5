/*
 * Lets the user enter a four-character year for the current branch, then opens the monthly sales
 * result screen with it. The year field defaults to the first four characters of DateUtil.today().
 * The branch field shows "[branchNo]branchName", but the branch number sent on comes from
 * AppConfig. Clicks on the select button, the back button and the branch field go to listener
 * objects built with this activity.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class BranchMonthSellEditActivity extends Activity{
	private EditText branchNoEdit;
	private EditText yearEdit;
	private Button selectButton;
	boolean busy = false;
	private Button backButton;
	private TextView titleView;
	DialogActivity dialog = new DialogActivity();
	String yearText;
	
	/*頁面響應事件*/
	 public final void querySales() {
			// The branch number is taken from AppConfig, not from the display text in
			// branchNoEdit.
			String branchNo = AppConfig.getBranchNo();
			String year = yearEdit.getText().toString();
			if (branchNo != null && branchNo.length() > 0) {
				// Only the length is checked, so any four characters pass, including non-digits.
				// Any other length shows a message, clears the field and refocuses it.
				if (year != null && year.length() == 4) {
					Intent intent = new Intent();
					intent.setClass(BranchMonthSellEditActivity.this,
							BranchMonthSellResultActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("branchNo", branchNo);
					bundle.putString("year", year);
					// The keys branchNo, year and branchname must match the ones
					// BranchMonthSellResultActivity.onCreate reads. The branch name ends up in the
					// chart's x-axis title.
					bundle.putString("branchname", AppConfig.getBranchName());
					intent.putExtras(bundle);
					startActivity(intent);
					// The year is written back and focus moves to the branch field, so returning
					// here still shows the queried year.
					yearEdit.setText(year);
					branchNoEdit.requestFocus();
				} else {
					dialog.showDialog(this,"请输入正确的查询年份!");
		        yearEdit.setText("");
				yearEdit.requestFocus();
				}
			} else {
				dialog.showDialog(this,"请输入门店编号!");
				branchNoEdit.requestFocus();
			}
		}
	 
	 /**
	  * Opens branch selection with the extra activityname set to "3", then finishes this screen.
	  */
	 public final void returnToBranchSelect()
	 {
		 Intent intent = new Intent();
		 intent.putExtra("activityname", "3");
	    intent.setClass(BranchMonthSellEditActivity.this,BranchSelectActivity.class);
		startActivity(intent);
		finish();	 
	 }
	 /*頁面響應事件結束*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branchmonthselledit);
		titleView = (TextView)findViewById(R.id.bdtitle);
		// The title depends on getIndustryType being "0" or "1". Any other value keeps the layout's
		// title.
		if (AppConfig.getIndustryType().equals("0"))//门店销售月报表
			titleView.setText("门店销售月报表");
		else if (AppConfig.getIndustryType().equals("1"))//月利润统计表
			titleView.setText("月利润统计表");

		branchNoEdit = (EditText)findViewById(R.id.branchno);
		branchNoEdit.setText("["+AppConfig.getBranchNo()+"]"+AppConfig.getBranchName());
		yearEdit = (EditText)findViewById(R.id.select_year);
		yearText = DateUtil.today();
		// Relies on DateUtil.today() starting with a four-digit year. A string shorter than four
		// characters would make substring throw.
		yearText = yearText.substring(0, 4);
		yearEdit.setText(yearText);
		// Puts the cursor after the default year.
		yearEdit.setSelection(yearEdit.length());
		selectButton = (Button)findViewById(R.id.btn_select);
		backButton = (Button)findViewById(R.id.btn_back);
	    
	    selectButton.setOnClickListener(new BranchMonthSellEditLoadClickListener(this));
		backButton.setOnClickListener(new BranchMonthSellEditFinishClickListener(this));
		branchNoEdit.setOnClickListener(new BranchMonthSellEditSaveClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {             
		boolean bool = false;
		// Back finishes this screen directly and consumes the press.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			bool = true;
		}
		else
		{
			bool = super.onKeyDown(keyCode, event);       
		}
		return bool;
    }  
}
