/*
 * Collects the inputs for a department-profit query and opens Cy_DepartmentProfitResultActivity.
 * It works like the category-sales input screen but adds a segment spinner filled from
 * AppConfig.getPeriods() and a table field that defaults to "全部". onCreate builds the calendar
 * popup and wires the date fields and buttons to listener objects given this activity.
 * toggleCalendar writes savedBeginDate and savedEndDate back into the date fields when the popup
 * closes. searchProfit checks the inputs, turns the "all" choices into empty strings, and starts
 * the result screen. That screen later resets the static tableEdit.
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
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;

public class Cy_DepartmentProfitEditActivity extends Activity
{
	/**
	 * Static so that Cy_DepartmentProfitResultActivity can reset tableEdit to "全部". They refer
	 * to the views of the most recently created instance.
	 */
	public static EditText branchNoEdit;
	/**
	 * Lists the "name" of each entry in segments. Its selection picks the code that searchProfit
	 * sends.
	 */
	private Spinner segmentSpinner;
	public static EditText tableEdit;
	EditText beginDateEdit;
	EditText endDateEdit;
	private Button selectButton;
	private Button backButton;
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
	DatePicker datePicker;
	private PopupWindow calendarPopup;
	/**
	 * Copied into the date fields whenever toggleCalendar closes the popup.
	 */
	String savedBeginDate = "";
	String savedEndDate = "";
	boolean calendarShown = false;
	int mode;
	DialogActivity dialog = new DialogActivity();
	/**
	 * Each entry is a map, read by "name" for display and by "code" for the query. Replaced by
	 * AppConfig.getPeriods() in onCreate.
	 */
	private ArrayList segments = new ArrayList();//查询项目
	/**
	 * Set from the selected segment's "code" at each search.
	 */
	private String segmentCode;//查询项目代码

	/* 选择分店 */
	public final void goToBranchSelect()
	{
		Intent loBranch = new Intent();
		// Passes "10" under "activityname" and then finishes this screen, so it is not left
		// beneath the branch picker.
		loBranch.putExtra("activityname","10");
		loBranch.setClass(Cy_DepartmentProfitEditActivity.this,
				BranchSelectActivity.class);
		startActivity(loBranch);
		Cy_DepartmentProfitEditActivity.this.finish();
	}

	/* 显示或隐藏日历 */
	public final void toggleCalendar()
	{
		if (!calendarShown)
		{
			// Anchored to the end-date field's window at the bottom. update() makes the focus
			// change take effect on the popup that is already showing.
			calendarPopup.setAnimationStyle(R.style.PopupAnimation);
			calendarPopup.showAtLocation((View) findViewById(R.id.enddate),
					Gravity.BOTTOM, 0, 0);
			calendarPopup.setFocusable(true);
			calendarPopup.update();
			calendarShown = true;
		}
		else
		{
			calendarPopup.dismiss();
			calendarPopup.setFocusable(false);
			beginDateEdit.setText(savedBeginDate);
			endDateEdit.setText(savedEndDate);
			calendarShown = false;
		}

	}

	/* 查询部门利润 */
	public final void searchProfit()
	{
		// The selected item id is used directly as an index into segments.
		HashMap map = (HashMap) segments.get((int) segmentSpinner
				.getSelectedItemId());
		segmentCode = map.get("code").toString();
		// Only checked for emptiness. The branch actually sent is AppConfig.getBranchNo(), not
		// this text.
		String branchNo = branchNoEdit.getText().toString();
		String tableText = tableEdit.getText().toString();
		String beginDate = beginDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();

		// The checks run in a fixed order: branch, then segment, then dates. Only the first one
		// that fails shows a dialog.
		if (branchNo.equals(""))
		{
			dialog.showDialog(Cy_DepartmentProfitEditActivity.this, "请选择门店！");
		}
		else if (segmentCode.equals(""))
		{
			dialog.showDialog(Cy_DepartmentProfitEditActivity.this, "请选择市别！");
		}
		else if (beginDate == null || beginDate.length() <= 0 || endDate == null
				|| endDate.length() == 0)
		{
			dialog.showDialog(Cy_DepartmentProfitEditActivity.this, "请选择起止查询日期!");
		}
		else
		{
			
			// "00" and "全部" stand for "all" and are sent as empty strings. For example, segment
			// "00" with table "全部" sends shibie "" and taihao "".
			String periodCode = segmentCode.equals("00") ? "" : segmentCode;
			String tableName = tableText.equals("全部") ? "" : tableText;
			Intent intent = new Intent();
			intent.setClass(Cy_DepartmentProfitEditActivity.this,
					Cy_DepartmentProfitResultActivity.class);
			Bundle bundle = new Bundle();
			// The branch sent comes from AppConfig, not from the text in branchNoEdit.
			bundle.putString("branchno", AppConfig.getBranchNo());// 门店代码
			bundle.putString("shibie", periodCode);// 市别
			bundle.putString("taihao", tableName);// 台号
			bundle.putString("beginDate", beginDate);// 开始日期
			bundle.putString("endDate", endDate);// 截至日期
			
			intent.putExtras(bundle);
			startActivity(intent);
			// A table field left blank is reset to "全部" after the result screen is started.
			if (tableText.equals("")){
				tableEdit.setText("全部");
			}
			branchNoEdit.requestFocus();			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cy_departmentprofit);

		// clear() only empties the list made at construction. The spinner uses the list returned
		// by getPeriods().
		segments.clear();
		// From here on, segments refers to the list from AppConfig, and searchProfit indexes that
		// list.
		segments = AppConfig.getPeriods();

		beginDateEdit = (EditText) findViewById(R.id.begindate);
		endDateEdit = (EditText) findViewById(R.id.enddate);
		// The date fields cannot take focus, so the keyboard does not open and a tap goes to
		// dateClickListener.
		beginDateEdit.setFocusable(false);
		endDateEdit.setFocusable(false);
		selectButton = (Button) findViewById(R.id.btn_select);
		backButton = (Button) findViewById(R.id.btn_back);
		branchNoEdit = (EditText) findViewById(R.id.branchno);
		// Display only, in the form "[branchNo]branchName".
		branchNoEdit.setText("["+AppConfig.getBranchNo()+"]"+AppConfig.getBranchName());
		segmentSpinner = (Spinner) findViewById(R.id.shibie);
		// Binds each map's "name" value to R.id.name in spinner_item.
		SimpleListAdapter adapter = new SimpleListAdapter(
				Cy_DepartmentProfitEditActivity.this, segments,
				R.layout.spinner_item, new String[]
				{ "name" }, new int[]
				{ R.id.name });
		segmentSpinner.setAdapter(adapter);
		tableEdit = (EditText) findViewById(R.id.taihao);
		// The default "全部" means all tables. searchProfit turns it into "".
		tableEdit.setText("全部");
		
		final View calView = LayoutInflater.from(this).inflate(
				R.layout.mycalendar, null);
		calendarPopup = new PopupWindow(calView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		calView.setFocusableInTouchMode(true);
		returnButton = (Button) calView.findViewById(R.id.btn_Return);
		okButton = (Button) calView.findViewById(R.id.btn_OK);
		nowDayButton = (Button) calView.findViewById(R.id.date_nowday);
		lastDayButton = (Button) calView.findViewById(R.id.date_lastday);
		nowWeekButton = (Button) calView.findViewById(R.id.date_nowweek);
		lastWeekButton = (Button) calView.findViewById(R.id.date_lastweek);
		nowMonthButton = (Button) calView.findViewById(R.id.date_nowmonth);
		lastMonthButton = (Button) calView.findViewById(R.id.date_lastmonth);
		nowQuarterButton = (Button) calView.findViewById(R.id.date_nowquarter);
		lastQuarterButton = (Button) calView
				.findViewById(R.id.date_lastquarter);
		nowYearButton = (Button) calView.findViewById(R.id.date_nowyear);
		lastYearButton = (Button) calView.findViewById(R.id.date_lastyear);
		datePicker = (DatePicker) calView.findViewById(R.id.dp_Data);
		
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
		// Unlike the date fields, tableEdit can still take focus for typing and shares the same
		// focus listener.
		tableEdit.setOnFocusChangeListener(focusListener);
		beginDateEdit.setOnFocusChangeListener(focusListener);
		endDateEdit.setOnFocusChangeListener(focusListener);
		beginDateEdit.setOnClickListener(dateClickListener);
		endDateEdit.setOnClickListener(dateClickListener);

		beginDateEdit.setText(DateUtil.firstDayOfMonth());
		endDateEdit.setText(DateUtil.today());

		selectButton.setOnClickListener(new DepartmentProfitEditSubmitListener(this));

		branchNoEdit.setOnClickListener(new DepartmentProfitEditSearchListener(this));
		
		backButton.setOnClickListener(new DepartmentProfitEditFinishListener(this));


	}

/**
 * 重写返回键事件
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{

	// Only the first Back event finishes the screen. Repeats from a held key go to the default
	// handling.
	if ((keyCode == KeyEvent.KEYCODE_BACK)
			&& event.getRepeatCount() == 0)
	{
		finish();
		
		return true;
	}

	return super.onKeyDown(keyCode, event);

}

	/**
	 * These run during construction, before onCreate, so the listeners get this activity while its
	 * view fields are still null.
	 */
	View.OnFocusChangeListener focusListener = new DepartmentProfitEditFocusListener(this);
	View.OnClickListener calendarButtonListener = new DepartmentProfitEditDateClickListener(this);
	View.OnClickListener dateClickListener = new DepartmentProfitEditFieldClickListener(this);
}
