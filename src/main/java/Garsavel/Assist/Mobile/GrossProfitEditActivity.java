/*
 * Collects a date range for the gross profit report and hands it to GrossProfitResultActivity.
 * onCreate makes both date fields non-focusable and builds a bottom popup from the mycalendar
 * layout, whose twelve buttons share one listener. It also fills the range with the first day of
 * the month through today. toggleCalendar shows or hides the popup and tracks its state in
 * popupShown. queryReport checks that both dates are filled and starts the result screen with them
 * in a Bundle; no branch number is sent.
 */
package Garsavel.Assist.Mobile;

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

public class GrossProfitEditActivity extends Activity {
	
	int mode;
	private Button selectButton,backButton,returnButton,okButton,nowDayButton,lastDayButton,nowWeekButton,
		lastWeekButton,nowMonthButton,lastMonthButton,nowQuarterButton,lastQuarterButton,nowYearButton,lastYearButton;	
	DatePicker datePicker;
	EditText beginDateEdit, endDateEdit;
	private PopupWindow calendarPopup;
	DialogActivity dialog = new DialogActivity();
	String savedBeginDate = "";
	String savedEndDate = "";
	/**
	 * Records whether the last toggleCalendar call showed the popup; it flips on every call.
	 */
	boolean popupShown = false;
	/**
	 * These listeners are created with this activity when the object is constructed, before
	 * onCreate has looked up any views.
	 */
	View.OnClickListener dateFieldClickListener = new GrossProfitEditFieldClickListener(GrossProfitEditActivity.this);
	View.OnFocusChangeListener dateFocusListener = new GrossProfitEditFocusListener(GrossProfitEditActivity.this);
	View.OnClickListener calendarButtonListener = new GrossProfitEditDateClickListener(GrossProfitEditActivity.this);

	public final void toggleCalendar()
	{
		if(!popupShown)
		{
			calendarPopup.setAnimationStyle(R.style.PopupAnimation);
			// The end-date view only provides the window to attach to, and the popup sits at the
			// bottom edge with zero offsets. setFocusable after showing takes effect through the
			// update() call that follows.
			calendarPopup.showAtLocation((View) findViewById(R.id.enddate), Gravity.BOTTOM, 0, 0);
			//使其聚集
            calendarPopup.setFocusable(true);
            //刷新状态
            calendarPopup.update();
            popupShown = true; 		
		}
		else
		{
			calendarPopup.dismiss();
			calendarPopup.setFocusable(false);
			// Hiding puts savedBeginDate and savedEndDate back into the fields, replacing what
			// they showed while the popup was open.
			beginDateEdit.setText(savedBeginDate);
			endDateEdit.setText(savedEndDate);
            popupShown = false;
		}
	}
	
	/**
	 * Both dates must be non-empty; otherwise a message dialog is shown and nothing starts.
	 */
	public final void queryReport()
	{
		//获取控件里面的内容
		String beginDate = beginDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		//判断是否已选择起止日期,如果没有则弹出错误消息框
		if(beginDate != null && beginDate.length() > 0 && endDate != null && endDate.length() != 0)
		{
	        Intent intent =new Intent();
	        intent.setClass(GrossProfitEditActivity.this, GrossProfitResultActivity.class);	//设置跳转的Activity(目标Activity)
	        Bundle bundle = new Bundle();
	        // The keys beginDate and endDate are the ones GrossProfitResultActivity reads.
	        bundle.putString("beginDate", beginDate);
	        bundle.putString("endDate",endDate);
	        intent.putExtras(bundle);
	        startActivity(intent);				
		}
		else
			dialog.showDialog(GrossProfitEditActivity.this, "请选择起止查询日期!");
	}
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grossprofitedit);
		
		//初始化控件控件
		beginDateEdit = (EditText)findViewById(R.id.begindate);
		endDateEdit = (EditText)findViewById(R.id.enddate);
		//日期编辑框不支持输入(只能选择)
		beginDateEdit.setFocusable(false);
		// With focus disabled the fields accept no typing, while taps still reach
		// dateFieldClickListener.
		endDateEdit.setFocusable(false);		
		selectButton = (Button)findViewById(R.id.btn_select);
		backButton = (Button)findViewById(R.id.btn_back);
		
		//初始化MyCalendar
		View contentView = LayoutInflater.from(this).inflate(R.layout.mycalendar, null);
		// Full width and content height; the popup is built here but not shown.
		calendarPopup = new PopupWindow(contentView,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);						
        contentView.setFocusableInTouchMode(true);
        returnButton = (Button)contentView.findViewById(R.id.btn_Return);
        okButton = (Button)contentView.findViewById(R.id.btn_OK);
        nowDayButton = (Button)contentView.findViewById(R.id.date_nowday);
        lastDayButton = (Button)contentView.findViewById(R.id.date_lastday);
        nowWeekButton = (Button)contentView.findViewById(R.id.date_nowweek);
        lastWeekButton = (Button)contentView.findViewById(R.id.date_lastweek);
        nowMonthButton= (Button)contentView.findViewById(R.id.date_nowmonth);
        lastMonthButton= (Button)contentView.findViewById(R.id.date_lastmonth);
        nowQuarterButton = (Button)contentView.findViewById(R.id.date_nowquarter);
        lastQuarterButton= (Button)contentView.findViewById(R.id.date_lastquarter);
        nowYearButton = (Button)contentView.findViewById(R.id.date_nowyear);
        lastYearButton = (Button)contentView.findViewById(R.id.date_lastyear);
        datePicker = (DatePicker)contentView.findViewById(R.id.dp_Data);
        
        //设置事件监听
        returnButton.setOnClickListener(calendarButtonListener);
        // Together with the return button above, all twelve popup buttons share
        // calendarButtonListener.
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
        beginDateEdit.setOnFocusChangeListener(dateFocusListener);
        endDateEdit.setOnFocusChangeListener(dateFocusListener);
        beginDateEdit.setOnClickListener(dateFieldClickListener);
        endDateEdit.setOnClickListener(dateFieldClickListener);
                
        //设置默认日期(本月)
        beginDateEdit.setText(DateUtil.firstDayOfMonth());
        // The default range is DateUtil.firstDayOfMonth() through DateUtil.today().
        endDateEdit.setText(DateUtil.today());
        
		//查询事件监听
		selectButton.setOnClickListener(new GrossProfitEditQueryClickListener(GrossProfitEditActivity.this));
		
		//返回事件监听
		backButton.setOnClickListener(new GrossProfitEditFinishClickListener(GrossProfitEditActivity.this));
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
        // Only a non-repeating back press finishes the screen; held-key repeats go to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }		
	}		
}
