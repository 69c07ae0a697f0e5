/*
 * Lets the user choose a date range for a per-category sales query and opens
 * Cy_ClassSaleResultActivity with the branch and dates. onCreate shows the configured branch, sets
 * the dates to the first day of the month and today, and builds a calendar popup. Its buttons and
 * the two date fields are wired to listener objects that are handed this activity. toggleCalendar
 * opens or closes that popup, and on close it copies savedBeginDate and savedEndDate back into the
 * date fields. searchSales checks the inputs and starts the result screen, leaving this one open.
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

public class Cy_ClassSaleEditActivity extends Activity
{
	/**
	 * Display only. searchSales takes the branch from AppConfig and uses this field only as the
	 * focus target when no branch is set.
	 */
	private EditText branchNoEdit;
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
	DialogActivity dialog = new DialogActivity();
	/**
	 * Copied into the two date fields each time toggleCalendar closes the popup. While they are
	 * still "", closing empties both fields, and searchSales then asks for dates.
	 */
	String savedBeginDate = "";
	String savedEndDate = "";
	/**
	 * Whether the popup is showing. Only toggleCalendar flips it, and it picks which branch that
	 * method runs.
	 */
	boolean calendarShown = false;
	int mode;

	/* 选择分店 */
	public final void goToBranchSelect()
	{
		Intent loBranch = new Intent();
		// Passes "5" under "activityname" to BranchSelectActivity. Finishing this screen right
		// after means it is not left beneath the branch picker.
		loBranch.putExtra("activityname","5");
		loBranch.setClass(Cy_ClassSaleEditActivity.this,
				BranchSelectActivity.class);
		startActivity(loBranch);
		Cy_ClassSaleEditActivity.this.finish();
	}

	/* 显示或隐藏日历 */
	public final void toggleCalendar()
	{
		if (!calendarShown)
		{
			// The popup is anchored to the window of the end-date field at the bottom.
			// setFocusable is followed by update() so the new focus state applies to the popup
			// that is already showing.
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
			// Closing always overwrites both fields with the saved values, so any date typed while
			// the popup was open is replaced.
			beginDateEdit.setText(savedBeginDate);
			endDateEdit.setText(savedEndDate);
			calendarShown = false;
		}

	}

	/* 查询类别销售 */
	public final void searchSales()
	{
		// The query uses AppConfig's branch number, not the "[no]name" text shown in branchNoEdit.
		String branchNo = AppConfig.getBranchNo();
		String beginDate = beginDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();

		if (branchNo != null && branchNo.length() > 0)
		{
			// getText().toString() does not give null, so in practice only the length tests can
			// fail here.
			if (beginDate == null || beginDate.length() <= 0 || endDate == null
					|| endDate.length() == 0)
			{
				dialog.showDialog(Cy_ClassSaleEditActivity.this, "请选择起止查询日期!");
			}
			else
			{
				Intent intent = new Intent();
				intent.setClass(Cy_ClassSaleEditActivity.this,
						Cy_ClassSaleResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("branchNo", branchNo);
				bundle.putString("beginDate", beginDate);
				bundle.putString("endDate", endDate);
				intent.putExtras(bundle);
				// This screen is not finished, so Back on the result screen returns here with the
				// same inputs.
				startActivity(intent);
			}
		}
		else
		{
			dialog.showDialog(Cy_ClassSaleEditActivity.this, "请输入门店编号!");
			branchNoEdit.requestFocus();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cy_classsellsum);

		branchNoEdit = (EditText) findViewById(R.id.branchno);
		// Display only. For example, branch "001" named "A" shows as "[001]A".
		branchNoEdit.setText("["+AppConfig.getBranchNo()+"]"+AppConfig.getBranchName());
		beginDateEdit = (EditText) findViewById(R.id.begindate);
		endDateEdit = (EditText) findViewById(R.id.enddate);
		selectButton = (Button) findViewById(R.id.btn_select);
		backButton = (Button) findViewById(R.id.btn_back);

		// Inflated with no parent. The popup is as wide as the screen and as tall as the calendar
		// layout.
		final View calendarView = LayoutInflater.from(this).inflate(R.layout.mycalendar,
				null);
		calendarPopup = new PopupWindow(calendarView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		calendarView.setFocusableInTouchMode(true);
		returnButton = (Button) calendarView.findViewById(R.id.btn_Return);
		okButton = (Button) calendarView.findViewById(R.id.btn_OK);
		nowDayButton = (Button) calendarView.findViewById(R.id.date_nowday);
		lastDayButton = (Button) calendarView.findViewById(R.id.date_lastday);
		nowWeekButton = (Button) calendarView.findViewById(R.id.date_nowweek);
		lastWeekButton = (Button) calendarView.findViewById(R.id.date_lastweek);
		nowMonthButton = (Button) calendarView.findViewById(R.id.date_nowmonth);
		lastMonthButton = (Button) calendarView
				.findViewById(R.id.date_lastmonth);
		nowQuarterButton = (Button) calendarView
				.findViewById(R.id.date_nowquarter);
		lastQuarterButton = (Button) calendarView
				.findViewById(R.id.date_lastquarter);
		nowYearButton = (Button) calendarView.findViewById(R.id.date_nowyear);
		lastYearButton = (Button) calendarView.findViewById(R.id.date_lastyear);
		datePicker = (DatePicker) calendarView.findViewById(R.id.dp_Data);

		// All twelve calendar buttons share one listener object, which receives the clicked view
		// on each call.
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

		beginDateEdit.setOnFocusChangeListener(focusListener);
		endDateEdit.setOnFocusChangeListener(focusListener);

		beginDateEdit.setOnClickListener(dateClickListener);
		endDateEdit.setOnClickListener(dateClickListener);

		// The default range runs from the month's first day to today, so a search works without
		// opening the calendar.
		beginDateEdit.setText(DateUtil.firstDayOfMonth());
		endDateEdit.setText(DateUtil.today());

		selectButton.setOnClickListener(new ClassSaleEditSubmitListener(this));

		branchNoEdit.setOnClickListener(new ClassSaleEditSearchListener(this));

		backButton.setOnClickListener(new ClassSaleEditFinishListener(this));


	}


	/**
	 * 重写返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{

		// Only the first Back event closes the screen. Repeats from a held key go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0)
		{
			Cy_ClassSaleEditActivity.this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Field initializers run while the object is being built, before onCreate. The listeners
	 * therefore get this activity while all its view fields are still null.
	 */
	View.OnFocusChangeListener focusListener = new CyClassSaleEditFocusChange(this);
	View.OnClickListener calendarButtonListener = new ClassSaleEditDateClickListener(this);
	View.OnClickListener dateClickListener = new CyClassSaleEditFieldClick(this);
}
