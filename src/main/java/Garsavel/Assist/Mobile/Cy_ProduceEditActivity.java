/*
 * Collects a branch and a date range for a product sales summary and hands them to
 * Cy_ProduceResultActivity. onCreate wires the layout fields and builds a bottom popup from the
 * mycalendar layout, whose twelve buttons share one listener. It also fills the range with the
 * first day of the month through today. toggleCalendar shows or hides that popup and tracks its
 * state in popupShown. queryReport reads the branch number from AppConfig rather than from the
 * on-screen field, checks it and both dates, then starts the result screen with them in a Bundle.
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

public class Cy_ProduceEditActivity extends Activity {
	
	int mode;
	private Button selectButton,backButton,returnButton,okButton,nowDayButton,lastDayButton,nowWeekButton,
		lastWeekButton,nowMonthButton,lastMonthButton,nowQuarterButton,lastQuarterButton,nowYearButton,lastYearButton;	
	DatePicker datePicker;
	EditText beginDateEdit, endDateEdit,branchNoEdit;
	private PopupWindow calendarPopup;
	DialogActivity dialog = new DialogActivity();
	/**
	 * Written back into the date fields each time the popup is hidden; both start empty.
	 */
	String savedBeginDate = "";
	String savedEndDate = "";
	/**
	 * True between a show and the next hide in toggleCalendar; it alone decides which branch the
	 * next call takes, not whether the popup is actually on screen.
	 */
	boolean popupShown = false;
	/**
	 * These listener objects are built with this activity when the object is constructed, before
	 * onCreate has looked up any of the views.
	 */
	View.OnClickListener dateFieldClickListener = new ProduceEditFieldClickListener(Cy_ProduceEditActivity.this);
	View.OnFocusChangeListener dateFocusListener = new ProduceEditFocusListener(Cy_ProduceEditActivity.this);
	View.OnClickListener calendarButtonListener = new ProduceEditDateClickListener(Cy_ProduceEditActivity.this);

	/**
	 * Alternates between showing and hiding the calendar popup on successive calls.
	 */
	public final void toggleCalendar()
	{
		if(!popupShown)
		{
			calendarPopup.setAnimationStyle(R.style.PopupAnimation);
			// The end-date view only supplies the window to attach to; Gravity.BOTTOM with zero
			// offsets puts the popup at the bottom edge. setFocusable is called after showing, so
			// the update() that follows is what applies it to the open popup.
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
			// Hiding replaces whatever the fields showed while the popup was open with
			// savedBeginDate and savedEndDate.
			beginDateEdit.setText(savedBeginDate);
			endDateEdit.setText(savedEndDate);
            popupShown = false;
		}
	}
	
	/**
	 * Starts the result screen only when AppConfig holds a non-empty branch number and both date
	 * fields are non-empty. The branch check runs first, so with no branch the date message is
	 * never reached.
	 */
	public final void queryReport()
	{
		//获取门店编号和起止日期
		String branchNo = AppConfig.getBranchNo();
		String beginDate = beginDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		//判断是否已有门店编号,如果没有则弹出错误消息框
		if(branchNo != null && branchNo.length() > 0)
		{
			if(beginDate != null && beginDate.length() > 0 && endDate != null && endDate.length() != 0)
			{
		        Intent intent =new Intent();
		        intent.setClass(Cy_ProduceEditActivity.this, Cy_ProduceResultActivity.class);	
		        // The keys branchNo, beginDate and endDate are the ones Cy_ProduceResultActivity
		        // reads from its extras.
		        Bundle bundle = new Bundle();
		        bundle.putString("branchNo", branchNo);
		        bundle.putString("beginDate", beginDate);
		        bundle.putString("endDate",endDate);
		        intent.putExtras(bundle);
		        startActivity(intent);				
			}
			else
				dialog.showDialog(Cy_ProduceEditActivity.this, "请选择起止查询日期!");
		}
		else
		{
			// Focus moves to the branch field after the message, though the value checked above
			// comes from AppConfig, not from this field.
			dialog.showDialog(Cy_ProduceEditActivity.this, "请输入门店编号!");
			branchNoEdit.requestFocus();
		}
	}
	
	/**
	 * The layout must be set before findViewById. The popup controls are found in contentView, the
	 * separately inflated mycalendar view, not in the activity layout.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cy_producesalesum);
        branchNoEdit = (EditText)findViewById(R.id.branchno);
        // Display text only, in the form "[" + branchNo + "]" + branchName; for example "01" and
        // "7" give "[01]7".
        branchNoEdit.setText("["+AppConfig.getBranchNo()+"]"+AppConfig.getBranchName());;
		beginDateEdit = (EditText)findViewById(R.id.begindate);
		endDateEdit = (EditText)findViewById(R.id.enddate);
		selectButton = (Button)findViewById(R.id.btn_select);
		backButton = (Button)findViewById(R.id.btn_back);
		
		//初始化MyCalendar
		View contentView = LayoutInflater.from(this).inflate(R.layout.mycalendar, null);
		// Full width, height fitted to its content; the popup is built here but not shown.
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
        
        //设置按钮监听
        returnButton.setOnClickListener(calendarButtonListener);
        // Together with the return button above, all twelve popup buttons share the one
        // calendarButtonListener object.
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
        //设置日期编辑框监听
        beginDateEdit.setOnFocusChangeListener(dateFocusListener);
        endDateEdit.setOnFocusChangeListener(dateFocusListener);
        beginDateEdit.setOnClickListener(dateFieldClickListener);
        endDateEdit.setOnClickListener(dateFieldClickListener);
                
        //设置默认日期(本月)
        beginDateEdit.setText(DateUtil.firstDayOfMonth());
        // Default range: DateUtil.firstDayOfMonth() in the begin field and DateUtil.today() in the
        // end field.
        endDateEdit.setText(DateUtil.today());
        
		//查询事件监听
		selectButton.setOnClickListener(new ProduceEditSearchListener(Cy_ProduceEditActivity.this));
		
		//返回事件监听
		backButton.setOnClickListener(new ProduceEditFinishListener(Cy_ProduceEditActivity.this));
		
		//门店名称监听
		branchNoEdit.setOnClickListener(new ProduceEditSubmitListener(Cy_ProduceEditActivity.this));
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
        // Only a non-repeating back press finishes; repeats from holding the key fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }		
	}		
	
    /**
     * Opens BranchSelectActivity with the extra activityname set to "4", then finishes so this
     * screen is not left beneath it.
     */
    public final void backToBranchSelect()
    {
    	Intent intent= new Intent();
        intent.putExtra("activityname","4");
        intent.setClass(Cy_ProduceEditActivity.this, BranchSelectActivity.class);
        startActivity(intent);
		finish();    	    	
    }	
}
