/*
 * Lets the user choose a date range for the sales summary and opens Cy_BusinessResultActivity with
 * it. onCreate shows the branch from AppConfig and sets the range from DateUtil.firstDayOfMonth()
 * to DateUtil.today(). It links the date fields, a calendar PopupWindow and its preset buttons to
 * listener objects that hold this activity. Those listeners call back into togglePopup, startQuery
 * and goToBranchSelect, and use package-visible fields such as datePicker, mode and the saved
 * dates. startQuery takes the dates from the fields but the branch from AppConfig. Changing the
 * branch therefore goes through BranchSelectActivity, and this screen closes itself when it opens
 * that one.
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

public class Cy_BusinessEditActivity extends Activity {
    private Button backButton;
    private Button selectButton;
    /**
     * Used only to show the branch as [number]name; startQuery gives it focus when no branch
     * number is set.
     */
    private EditText branchNoEdit = null;   
    EditText beginDateEdit;
    EditText endDateEdit;
    
    private PopupWindow calendarPopup;
    private Button returnButton;
    private Button okButton;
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
    int mode;
    DatePicker datePicker;
    /**
     * Only these empty starting values are set here; togglePopup copies whatever these two fields
     * hold back into the date fields each time it hides the popup.
     */
    String savedBeginDate     = "";
    String savedEndDate       = "";
    /**
     * Records whether the popup is on screen, so togglePopup knows which way to switch; the
     * PopupWindow itself is never asked.
     */
    boolean popupShowing      = false;
    DialogActivity dialog = new DialogActivity();

    // Shows the calendar popup, or hides it and puts the saved dates back into the fields
    final public void togglePopup() {
        // The end-date field is only the anchor that supplies the window; Gravity.BOTTOM with zero
        // offsets puts the calendar at the bottom of the screen.
        if(!popupShowing) {
            calendarPopup.setAnimationStyle(R.style.PopupAnimation);
            calendarPopup.showAtLocation( (View) Cy_BusinessEditActivity.this.findViewById(R.id.enddate), Gravity.BOTTOM,0,0);
            // A PopupWindow applies setFocusable only on its next show or update, so the update()
            // call that follows is what makes the change take effect.
            calendarPopup.setFocusable(true); 
            calendarPopup.update(); 
            popupShowing = true;
        }
        else {
            // Hiding overwrites both fields with the saved dates, so a range picked while the
            // popup was open stays only if it was first copied into savedBeginDate and
            // savedEndDate.
            calendarPopup.dismiss();
            calendarPopup.setFocusable(false); 
            beginDateEdit.setText(savedBeginDate);
            endDateEdit.setText(savedEndDate);
            popupShowing = false;

        }
    }
    final public void startQuery(){

        // The branch number sent is AppConfig.getBranchNo(). branchNoEdit only displays it
        // together with the branch name, e.g. branch 12 named 3 shows as "[12]3".
        String branchNo = AppConfig.getBranchNo();
        String beginDate = beginDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();
        
        // With no branch number, a dialog asks for one and the branch label gets focus. With a
        // branch, both dates must be non-empty, or a dialog asks for a start and end date. The
        // dates are sent exactly as the fields hold them.
        if (branchNo != null && branchNo.length() > 0 ) {
        	if (beginDate != null && beginDate.length() > 0 
        		&& endDate !=null && endDate.length() != 0	) {
            	
		        // Cy_BusinessResultActivity.onCreate reads these three extras by the same keys.
		        Intent intent = new Intent();
			    intent.setClass(Cy_BusinessEditActivity.this, Cy_BusinessResultActivity.class);
			    Bundle bundle = new Bundle(); 
			    bundle.putString("branchNo",branchNo);
			    bundle.putString("beginDate",beginDate);
			    bundle.putString("endDate",endDate);
			    intent.putExtras(bundle);
			    startActivity(intent);
        	}
        	else
        		dialog.showDialog(this, "请选择起止查询日期!");
        }
        else {
        	dialog.showDialog(this, "请输入门店编号!");
        	branchNoEdit.requestFocus();
        }
    }
    
    final public void goToBranchSelect() {
    	Intent intent = new Intent();
    	// Passes "6" as activityname ("7" from the cashier edit screen). finish() then removes
    	// this screen from the back stack under the selection screen.
    	intent.putExtra("activityname", "6");
    	intent.setClass(Cy_BusinessEditActivity.this, BranchSelectActivity.class);
    	startActivity(intent);
    	finish();
    }
    
    
    
    //选择日历按钮事件
    View.OnClickListener dateClickListener = new CyBusinessEditFieldClick(this);
    
	/**
	 * These listener fields are created with this during construction, before onCreate runs, so
	 * they exist when onCreate attaches them, while every view field is still null.
	 */
	View.OnFocusChangeListener focusListener = new CyBusinessEditFocusChange(this);
	
	//弹出日历按钮事件
	View.OnClickListener dateButtonListener =new CyBusinessEditDateClick(this);

    
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle icicle) {
       super.onCreate(icicle);
       
       // The layout must be set before any findViewById call below, or each lookup returns null.
       setContentView(R.layout.cy_businesssalesum);
       
       branchNoEdit = (EditText)findViewById(R.id.branchno);
       
       // Built by string concatenation, so a null number or name appears as the text "null" in the
       // label.
       branchNoEdit.setText("["+AppConfig.getBranchNo()+"]"+AppConfig.getBranchName());

       
       beginDateEdit = (EditText)findViewById(R.id.begindate);
       endDateEdit = (EditText)findViewById(R.id.enddate);
       
       selectButton = (Button)findViewById(R.id.btn_select);
       backButton = (Button)findViewById(R.id.btn_back);
       
       LayoutInflater inflater = LayoutInflater.from(this);
       // Inflated with no parent because it becomes the content of a PopupWindow; its buttons are
       // looked up in calendarView, not in the activity layout.
       View calendarView = inflater.inflate(R.layout.mycalendar, null);
       // Full screen width, height fitted to the calendar layout.
       calendarPopup = new PopupWindow(calendarView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
       calendarView.setFocusableInTouchMode(true);
       
       returnButton = (Button)calendarView.findViewById(R.id.btn_Return);
       okButton = (Button)calendarView.findViewById(R.id.btn_OK);
       nowDayButton = (Button)calendarView.findViewById(R.id.date_nowday);
       lastDayButton = (Button)calendarView.findViewById(R.id.date_lastday);
       nowWeekButton = (Button)calendarView.findViewById(R.id.date_nowweek);
       lastWeekButton = (Button)calendarView.findViewById(R.id.date_lastweek);
       nowMonthButton = (Button)calendarView.findViewById(R.id.date_nowmonth);
       lastMonthButton = (Button)calendarView.findViewById(R.id.date_lastmonth);
       nowQuarterButton = (Button)calendarView.findViewById(R.id.date_nowquarter);
       lastQuarterButton = (Button)calendarView.findViewById(R.id.date_lastquarter);
       nowYearButton = (Button)calendarView.findViewById(R.id.date_nowyear);
       lastYearButton = (Button)calendarView.findViewById(R.id.date_lastyear);
       datePicker = (DatePicker)calendarView.findViewById(R.id.dp_Data);
		
       // One shared listener handles Return, OK and the ten preset-range buttons, so it has to
       // tell them apart by the view it receives.
       returnButton.setOnClickListener(dateButtonListener);
       okButton.setOnClickListener(dateButtonListener);
       nowDayButton.setOnClickListener(dateButtonListener);
       lastDayButton.setOnClickListener(dateButtonListener);
       nowWeekButton.setOnClickListener(dateButtonListener);
       lastWeekButton.setOnClickListener(dateButtonListener);
       nowMonthButton.setOnClickListener(dateButtonListener);
       lastMonthButton.setOnClickListener(dateButtonListener);
       nowQuarterButton.setOnClickListener(dateButtonListener);
       lastQuarterButton.setOnClickListener(dateButtonListener);
       nowYearButton.setOnClickListener(dateButtonListener);
       lastYearButton.setOnClickListener(dateButtonListener);
       
       // Each date field gets both a focus listener and a click listener, so entering a field
       // either way can react.
       beginDateEdit.setOnFocusChangeListener(focusListener);
       endDateEdit.setOnFocusChangeListener(focusListener);
       
       //为每个日期设置事件监听处理
       beginDateEdit.setOnClickListener(dateClickListener);
       endDateEdit.setOnClickListener(dateClickListener);

       // Starting range is the first day of the current month through today, so startQuery passes
       // the date check unless the user clears a field.
       beginDateEdit.setText(DateUtil.firstDayOfMonth());
       endDateEdit.setText(DateUtil.today());
       
       // The branch label, the query button and the back button each get their own listener object
       // bound to this activity.
       branchNoEdit.setOnClickListener(new CyBusinessEditQueryClick(this));

               
       selectButton.setOnClickListener(new CyBusinessEditSaveClick(this));
       
       backButton.setOnClickListener(new CyBusinessEditCloseClick(this));
       
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Handles only the first Back event, closing the screen and reporting it consumed;
		// repeated Back events and all other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
				finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
    
    

}
