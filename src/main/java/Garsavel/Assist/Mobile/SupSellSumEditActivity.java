/*
 * Collects the branch and date range for the branch sales summary and starts
 * SupSellSumResultActivity with them. The branch comes from AppConfig, and the dates default to
 * the first day of the month through today. toggleCalendar shows or hides a popup holding a
 * DatePicker and quick range buttons. Hiding it writes the beginDate and endDate fields into the
 * two inputs. submitQuery requires the branch and both dates to be non-empty before it starts the
 * result screen.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * 门店销售汇总表条件设定
 */
public class SupSellSumEditActivity extends Activity {
			
	private EditText branchInput;
	EditText beginDateInput;
	EditText endDateInput;

	//查询 & 关闭 & 日历返回 & 日历确定
	private Button selectButton, backButton, returnButton, okButton;
	//今天 & 昨天 & 本周 & 上周 & 本月 & 上月 & 本季 & 上季 & 本年 & 去年
	private Button todayButton, yesterdayButton, thisWeekButton, 
		lastWeekButton, thisMonthButton, lastMonthButton, 
		thisQuarterButton, lastQuarterButton, thisYearButton, lastYearButton; 
	
	//查询条件变量
	String beginDate = "";
	/**
	 * beginDate and endDate start empty, and toggleCalendar copies them into the inputs when
	 * hiding the popup, so hiding it before they are set blanks both inputs.
	 */
	String endDate = "";
	
	/**日历控制相关*/
	private PopupWindow calendarPopup;  //日历窗器
	DatePicker datePicker;  //日历控件	
	int mode;
	DialogActivity dialog = new DialogActivity();
	/**
	 * Popup state for toggleCalendar, which flips it on every call.
	 */
	boolean calendarShown = false; //显示日历	
	
	/**
	 * dateClickListener handles clicks on the two date inputs, focusListener their focus, and
	 * buttonClickListener every popup button.
	 */
	View.OnClickListener dateClickListener = new SupSellSumEditClickListener(this);
	View.OnFocusChangeListener focusListener = new SupSellSumEditFocusListener(this);	
	View.OnClickListener buttonClickListener = new SupSellSumEditDateClickListener(this);	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.supsellsumedit);    
        
        //门店
        branchInput = (EditText) findViewById(R.id.branchno);       
        // This shows "[number]name" only. submitQuery reads the branch number from
        // AppConfig.getBranchNo, not from this text.
        branchInput.setText("[" + AppConfig.getBranchNo() + "]" + AppConfig.getBranchName()); //当前门店
        
        //日期起止范围
        beginDateInput = (EditText) findViewById(R.id.begindate);
        endDateInput = (EditText) findViewById(R.id.enddate);    
        
        //查询按钮
        selectButton = (Button) findViewById(R.id.btn_select); 
        backButton = (Button) findViewById(R.id.btn_back);
        
        //弹出日历        
  		LayoutInflater inflater = LayoutInflater.from(this);
  		View pickerView = inflater.inflate(R.layout.mycalendar, null);  //日历		
  		  
  		// Built once with full width and content height, and reused by every toggle.
  		calendarPopup = new PopupWindow(pickerView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);       	
    	pickerView.setFocusableInTouchMode(true);
        
        returnButton = (Button) pickerView.findViewById(R.id.btn_Return);       
        okButton = (Button) pickerView.findViewById(R.id.btn_OK);
   		
        //今天 & 昨天 & 本周 & 上周 & 本月 & 上月 & 本季 & 上季 & 本年 & 上年   		        
   		todayButton = (Button) pickerView.findViewById(R.id.date_nowday); 
   		yesterdayButton = (Button) pickerView.findViewById(R.id.date_lastday);
	    thisWeekButton = (Button) pickerView.findViewById(R.id.date_nowweek);
      	lastWeekButton = (Button) pickerView.findViewById(R.id.date_lastweek); 	    
  	 	thisMonthButton = (Button) pickerView.findViewById(R.id.date_nowmonth); 
	 	lastMonthButton = (Button) pickerView.findViewById(R.id.date_lastmonth);  
  	 	thisQuarterButton = (Button) pickerView.findViewById(R.id.date_nowquarter); 
      	lastQuarterButton = (Button) pickerView.findViewById(R.id.date_lastquarter); 	    
  	 	thisYearButton = (Button) pickerView.findViewById(R.id.date_nowyear); 
      	lastYearButton = (Button) pickerView.findViewById(R.id.date_lastyear); 	    	 	     
  	 	
      	// The DatePicker lives inside the popup view, not the main layout.
      	datePicker = (DatePicker) pickerView.findViewById(R.id.dp_Data);    
  	 	
  	 	 //日期选择事件注册
   		returnButton.setOnClickListener(buttonClickListener);
   		okButton.setOnClickListener(buttonClickListener);
   		todayButton.setOnClickListener(buttonClickListener);
   		yesterdayButton.setOnClickListener(buttonClickListener);
   		
        thisWeekButton.setOnClickListener(buttonClickListener);
        lastWeekButton.setOnClickListener(buttonClickListener); 	 
        
   	 	thisMonthButton.setOnClickListener(buttonClickListener); 
   	 	lastMonthButton.setOnClickListener(buttonClickListener); 	 
   	 	
   	 	thisQuarterButton.setOnClickListener(buttonClickListener); 
        lastQuarterButton.setOnClickListener(buttonClickListener); 	 
   	 	
        thisYearButton.setOnClickListener(buttonClickListener); 
        lastYearButton.setOnClickListener(buttonClickListener); 	 
        
        //日期起止范围
        beginDateInput.setOnFocusChangeListener(focusListener);
        endDateInput.setOnFocusChangeListener(focusListener);
        beginDateInput.setOnClickListener(dateClickListener);
        endDateInput.setOnClickListener(dateClickListener);
        
        // Defaults cover the first day of the current month through today.
        beginDateInput.setText(DateUtil.firstDayOfMonth());
        endDateInput.setText(DateUtil.today());
	
        selectButton.setOnClickListener(new SupSellSumEditQueryListener(this));		
        backButton.setOnClickListener(new SupSellSumEditFinishListener(this));	
        branchInput.setOnClickListener(new SupSellSumEditResetListener(this));              
    }
    
    public final void openBranchSelect() {
    	//打开门店搜索	
		Intent intent = new Intent();
		// This screen passes "2" as activityname, where ProductStockEditActivity passes "9".
		intent.putExtra("activityname", "2");
		intent.setClass(this, BranchSelectActivity.class);
		startActivity(intent);	
		// Finishing means this screen is created again, with fresh default dates, if it is opened
		// later.
		finish();
    }
    
    /** 切换日历	 */
	public final void toggleCalendar(){			
		if (!calendarShown){
			calendarPopup.setAnimationStyle(R.style.PopupAnimation);
			// The enddate view only supplies the window to attach to; Gravity.BOTTOM with offsets
			// 0,0 puts the popup at the bottom of the screen.
			calendarPopup.showAtLocation((View) findViewById(R.id.enddate), Gravity.BOTTOM, 0, 0);
			
			// Focusability changes on a showing PopupWindow take effect only after update(), so
			// the two calls go together.
			calendarPopup.setFocusable(true);
			calendarPopup.update();
			calendarShown = true;
		} else {
			calendarPopup.dismiss();
			calendarPopup.setFocusable(false);				
			
			beginDateInput.setText(beginDate);
			endDateInput.setText(endDate);
			
			calendarShown = false;
		}
	}
	
	/** 提交 */
	public final void submitQuery(){
		String branchNo = AppConfig.getBranchNo(); //门店
		// These locals shadow the beginDate and endDate fields, so a submit reads the inputs, not
		// the popup's pending values.
		String beginDate = beginDateInput.getText().toString();  //起始时间
		String endDate = endDateInput.getText().toString();  //结束时间
		
		// Checks run in order, branch first and then both dates, and only the first failing check
		// shows its dialog.
		if(branchNo == null || branchNo.length() <= 0){  //门店非空判断
			dialog.showDialog(this, "请输入门店编号!");
			branchInput.requestFocus();
		} else if(beginDate == null || beginDate.length() <= 0 
				|| endDate == null || endDate.length() == 0){ //日期非空判断
			dialog.showDialog(this, "请选择起止查询日期!");
		} else {
			Intent intent = new Intent();
			intent.setClass(this, SupSellSumResultActivity.class);  
			Bundle b = new Bundle();		
			b.putString("branchNo", branchNo);		
			b.putString("beginDate", beginDate);
			b.putString("endDate", endDate);
			intent.putExtras(b);  
			// This screen is not finished, so back from the result screen returns here with the
			// same conditions.
			startActivity(intent);
		}		
	}	

	/** 系统按键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount()==0) { 			
			// Back only finishes; this screen keeps no static query state to reset.
			finish();
			return true;
    	} else { 
    		return super.onKeyDown(keyCode, event); 
    	} 
    }  	
}
