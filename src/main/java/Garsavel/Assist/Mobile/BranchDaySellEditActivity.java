/*
 * Lets the user pick a date range for the current branch and then opens the daily-sales result
 * screen with that range. The branch number comes from AppConfig. The begin and end fields start
 * at the first day of the month and today, and are edited through a calendar popup. The popup's
 * buttons, and focus and click events on the date fields, are routed to listener objects built
 * with this activity. togglePopup shows or hides the popup, and hiding it copies savedBeginDate
 * and savedEndDate back into the fields. onCreate must run before togglePopup or querySales, since
 * it creates the popup and looks up the fields.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.AppConfig;
import Garsavel.Assist.Com.DateUtil;
import Garsavel.Assist.Com.DialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

public class BranchDaySellEditActivity extends Activity{
	private EditText branchNoEdit;
	EditText beginDateEdit,endDateEdit;
	private Button selectButton;
	private Button backButton;
	
	/**
	 * Both start empty, and hiding the popup writes them into the date fields. A hide before
	 * anything assigns them therefore blanks both fields.
	 */
	String savedBeginDate = "",savedEndDate="";
	/**
	 * Tracks whether the popup is on screen. togglePopup both reads and flips it.
	 */
	boolean popupShown = false;
	DialogActivity dialog = new DialogActivity();
	
	private PopupWindow popupWindow;
	private Button returnButton,okButton;
	private Button nowDayButton;
	private Button lastDayButton;
	private Button nowWeekButton;
	private Button lastWeekButton;
	private Button nowMonthButton;
	private Button lastMonthButton;
	private Button nowQuarterButton;
	private Button lastQuarterButton;
	private Button nowYearButton;
	private Button lastYearButton;
	DatePicker datePicker;
	int mode;
	
	/*日曆的處理方法*/
	View.OnClickListener dateClickListener = new BranchDaySellEditFieldClickListener(this);
	
	/**
	 * These listeners are created during field initialization, before onCreate. onCreate then
	 * attaches them to the date fields and the calendar buttons.
	 */
	View.OnFocusChangeListener focusListener = new BranchDaySellFocusListener(this);

	View.OnClickListener calendarButtonListener = new BranchDaySellEditClickListener(this);
	/*日曆的處理方法結束*/
	
	
	 public final void togglePopup(){  
		 // The end-date view only supplies the window. Gravity.BOTTOM with offsets 0,0 places the
		 // popup at the bottom of the screen. Focusability set after showing takes effect through
		 // the following update call.
		 if (!popupShown) {
				// 展示
				popupWindow.setAnimationStyle(R.style.PopupAnimation);
				popupWindow.showAtLocation((View) findViewById(R.id.enddate),
						Gravity.BOTTOM, 0, 0);
				popupWindow.setFocusable(true);
				popupWindow.update();
				popupShown = true;
			} else {
				popupWindow.dismiss();
				popupWindow.setFocusable(false);
				beginDateEdit.setText(savedBeginDate);
				endDateEdit.setText(savedEndDate);
				popupShown = false;
			}
	 }
	 
	 /*頁面響應事件*/
	 public final void querySales() {
			// The branch number comes from AppConfig, not from branchNoEdit, whose text carries
			// brackets and the branch name.
			String branchNo = AppConfig.getBranchNo();
			String beginDate = beginDateEdit.getText().toString();
			String endDate = endDateEdit.getText().toString();
			// The date checks reject only empty text. The format and order of the dates are not
			// checked here, and they go into the bundle exactly as typed.
			if (branchNo != null && branchNo.length() > 0) {
				if ((beginDate != null && beginDate.length() > 0)
						&& (endDate != null && endDate.length() != 0)) {
					Intent intent = new Intent();
					intent.setClass(BranchDaySellEditActivity.this,
							BranchDaySellResultActivity.class);
					Bundle bundle = new Bundle();
					// These keys (branchNo, beginDate, endDate) must match the ones
					// BranchDaySellResultActivity.onCreate reads.
					bundle.putString("branchNo", branchNo);
					bundle.putString("beginDate", beginDate);
					bundle.putString("endDate", endDate);
					intent.putExtras(bundle);
					// This screen is not finished here, so backing out of the results returns to
					// it with the same dates.
					startActivity(intent);
					
				} else {
					dialog.showDialog(this,"请选择起止查询日期!");
				}
			} else {
				dialog.showDialog(this,"请输入门店编号!");
				branchNoEdit.requestFocus();
			}
		}

	 /**
	  * Opens branch selection with the extra activityname set to "1", then finishes. Back from
	  * branch selection therefore does not land here.
	  */
	 public final void returnToBranchSelect()
	 {
		 Intent intent = new Intent();
				intent.putExtra("activityname", "1");
				intent.setClass(BranchDaySellEditActivity.this,BranchSelectActivity.class);
				startActivity(intent);
				finish(); 
	 }
	/*頁面響應事件結束*/
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branchdayselledit);
		branchNoEdit = (EditText)findViewById(R.id.branchno);
		beginDateEdit = (EditText)findViewById(R.id.begindate);
		endDateEdit = (EditText)findViewById(R.id.enddate);

		
		selectButton = (Button)findViewById(R.id.btn_select);
		backButton = (Button)findViewById(R.id.btn_back);
		// Display text only, as "[branchNo]branchName". querySales never reads it back.
		branchNoEdit.setText("["+AppConfig.getBranchNo()+"]"+AppConfig.getBranchName());		
		
		
		/*日曆的初始化*/
		View layout = LayoutInflater.from(this).inflate(R.layout.mycalendar, null);
		// Built once in onCreate and reused by every togglePopup call. It spans the parent's width
		// and wraps its content's height.
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout.setFocusableInTouchMode(true);
		returnButton = (Button)layout.findViewById(R.id.btn_Return);
		okButton = (Button)layout.findViewById(R.id.btn_OK);
	    nowDayButton = (Button)layout.findViewById(R.id.date_nowday);
		lastDayButton = (Button)layout.findViewById(R.id.date_lastday);
		nowWeekButton = (Button)layout.findViewById(R.id.date_nowweek);
		lastWeekButton = (Button)layout.findViewById(R.id.date_lastweek);
		nowMonthButton = (Button)layout.findViewById(R.id.date_nowmonth);
		lastMonthButton = (Button)layout.findViewById(R.id.date_lastmonth);
		nowQuarterButton = (Button)layout.findViewById(R.id.date_nowquarter);
		lastQuarterButton = (Button)layout.findViewById(R.id.date_lastquarter);
		nowYearButton = (Button)layout.findViewById(R.id.date_nowyear);
		lastYearButton = (Button)layout.findViewById(R.id.date_lastyear);
		
		datePicker = (DatePicker)layout.findViewById(R.id.dp_Data);

		// All twelve calendar buttons share one listener instance. Which button fired is known to
		// it only through the clicked View.
		returnButton.setOnClickListener(calendarButtonListener);
		okButton.setOnClickListener(calendarButtonListener);
		nowDayButton.setOnClickListener(calendarButtonListener);
		lastDayButton.setOnClickListener(calendarButtonListener);
		nowWeekButton.setOnClickListener(calendarButtonListener);
		lastWeekButton.setOnClickListener(calendarButtonListener);
		nowMonthButton.setOnClickListener(calendarButtonListener);
		lastMonthButton.setOnClickListener(calendarButtonListener);
		nowQuarterButton.setOnClickListener(calendarButtonListener);
		lastQuarterButton.setOnClickListener(calendarButtonListener);
		nowYearButton.setOnClickListener(calendarButtonListener);
		lastYearButton.setOnClickListener(calendarButtonListener);

		
		// Each date field gets both a focus listener and a click listener. A click on a field that
		// already has focus produces no focus change, so the click listener covers that case.
		beginDateEdit.setOnFocusChangeListener(focusListener);
		endDateEdit.setOnFocusChangeListener(focusListener);

		beginDateEdit.setOnClickListener(dateClickListener);
		endDateEdit.setOnClickListener(dateClickListener);
		/*日曆的初始化結束*/
		
		beginDateEdit.setText(DateUtil.firstDayOfMonth());
		// The begin field holds the first day of the current month (set just above) and the end
		// field holds today. Both strings are formatted by DateUtil.
		endDateEdit.setText(DateUtil.today());

		branchNoEdit.setOnClickListener(new BranchDaySellEditActionClickListener(this));
		selectButton.setOnClickListener(new BranchDaySellEditSecondClickListener(this));
		backButton.setOnClickListener(new BranchDaySellEditFinishClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {             
		boolean bool = false;
		// Back closes this screen directly, without the confirmation used in About. Returning true
		// consumes the press.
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
