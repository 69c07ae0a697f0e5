/*
 * Collects a category-or-brand choice and a date range, then opens ClassSellSumResultActivity with
 * them. The two date fields are not focusable. Separate listener classes, each given this
 * activity, handle their focus and clicks, and one shared listener handles the twelve buttons of
 * an inflated calendar popup. togglePopup flips the popup on popupShown and, when closing it,
 * copies beginDate and endDate into the fields, so those strings must be set before it closes.
 * openResult checks the fields and builds the extras the result screen reads.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

public class ClassSellSumEditActivity extends Activity
{
	EditText beginDateInput;
	EditText	endDateInput;
	/**
	 * Copied into beginDateInput when the popup closes; it starts empty, so closing before it is
	 * set blanks the field.
	 */
	String		beginDate		= "";
	/**
	 * Likewise copied into endDateInput when the popup closes.
	 */
	String		endDate			= "";
	/**
	 * True while calendarPopup is showing; togglePopup is the only shown code that changes it.
	 */
	boolean		popupShown		= false;
	int			mode;
	DialogActivity dialog			   = new DialogActivity();

	private RadioButton categoryRadio;
	private RadioButton brandRadio;
	private Button selectButton,backButton;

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
	DatePicker 					datePicker;


	@Override
	protected void onCreate(Bundle icicle)
	{
		super.onCreate(icicle);
		setContentView(R.layout.classsellsumedit);

		categoryRadio		= (RadioButton) findViewById(R.id.ganre);
		brandRadio		= (RadioButton) findViewById(R.id.brand);

		beginDateInput	= (EditText) findViewById(R.id.begindate);
		endDateInput	= (EditText) findViewById(R.id.enddate);
			// Not focusable, so the keyboard cannot edit them; their text changes through setText
			// calls.
			beginDateInput.setFocusable(false);
			endDateInput.setFocusable(false);
		
		selectButton	= (Button) findViewById(R.id.btn_select);
		backButton	    = (Button) findViewById(R.id.btn_back);

		View view = LayoutInflater.from(this).inflate(R.layout.mycalendar, null);
		// The popup spans the screen width and wraps its content height.
		calendarPopup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setFocusableInTouchMode(true);
		
		
		returnButton	 	= (Button) view.findViewById(R.id.btn_Return);
		okButton			= (Button) view.findViewById(R.id.btn_OK);
		nowDayButton		= (Button) view.findViewById(R.id.date_nowday);
		lastDayButton		= (Button) view.findViewById(R.id.date_lastday);
		nowWeekButton		= (Button) view.findViewById(R.id.date_nowweek);
		lastWeekButton		= (Button) view.findViewById(R.id.date_lastweek);
		nowMonthButton		= (Button) view.findViewById(R.id.date_nowmonth);
		lastMonthButton		= (Button) view.findViewById(R.id.date_lastmonth);
		nowQuarterButton	= (Button) view.findViewById(R.id.date_nowquarter);
		lastQuarterButton	= (Button) view.findViewById(R.id.date_lastquarter);
		nowYearButton		= (Button) view.findViewById(R.id.date_nowyear);
		lastYearButton		= (Button) view.findViewById(R.id.date_lastyear);
		datePicker 				= (DatePicker) view.findViewById(R.id.dp_Data);
		// All twelve popup buttons share dateButtonListener, which has to tell them apart by the
		// clicked view.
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
		
		beginDateInput.setOnFocusChangeListener(focusListener);
		endDateInput.setOnFocusChangeListener(focusListener);
		beginDateInput.setOnClickListener(fieldClickListener);
		endDateInput.setOnClickListener(fieldClickListener);
		
		beginDateInput.setText(DateUtil.firstDayOfMonth());
		endDateInput.setText(DateUtil.today());	
		
		selectButton.setOnClickListener(new ClassSellSumEditQueryClick(this));
		backButton.setOnClickListener(new ClassSellSumEditCloseClick(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean rtn = false;
		if ((keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			// Back closes the form without opening the results.
			finish();
			rtn = true;
		}
		else
		{
			rtn = super.onKeyDown(keyCode, event);
		}
		return rtn;
	}
	
	/**
	 * These listeners are field initializers, so they exist before onCreate registers them, even
	 * though they are declared after it.
	 */
	View.OnFocusChangeListener focusListener = new ClassSellSumEditFocusListener(this);
	
    View.OnClickListener 	fieldClickListener = new ClassSellSumEditFocusClickListener(this);

    View.OnClickListener		dateButtonListener = new ClassSellSumEditDateClick(this);
	
	/**
	 * Showing places the popup at the bottom of the window that holds the end date field and makes
	 * it focusable. Hiding dismisses it and writes beginDate and endDate back into the fields.
	 */
	public final void togglePopup()
	{
		if (!popupShown) 
		{
			calendarPopup.setAnimationStyle(R.style.PopupAnimation);
			calendarPopup.showAtLocation((View) findViewById(R.id.enddate), Gravity.BOTTOM, 0, 0);
			calendarPopup.setFocusable(true);
			calendarPopup.update();
			popupShown = true;
		}
		else 
		{
			calendarPopup.dismiss();
			calendarPopup.setFocusable(false);
			beginDateInput.setText(beginDate);
			endDateInput.setText(endDate);
			popupShown = false;
		}		
	}
	
	/**
	 * searchType stays 0 when neither radio is checked. Both dates must be non-empty, or a dialog
	 * asks for them. The bundle keys "class", "beginDate" and "endDate" match what
	 * ClassSellSumResultActivity reads. This screen is not finished, so back returns to it.
	 */
	public final void openResult()
	{
		int searchType = 0;
		if (categoryRadio.isChecked()) {
			searchType = 0;
		}else if (brandRadio.isChecked()) {
			searchType = 1;
		}		
		String begin = beginDateInput.getText().toString();
		String end   = endDateInput.getText().toString();
		
		if ((begin == null || begin.length() <= 0) || (end == null || end.length() == 0)) {
			dialog.showDialog(this, "请选择起止查询日期!");
		}else {
			Intent intent = new Intent();
			intent.setClass(this, ClassSellSumResultActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("class", searchType);
			bundle.putString("beginDate", begin);
			bundle.putString("endDate", end);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	

}
