/*
 * Handles clicks from the date popup of ClassSellSumEditActivity: OK, return and the quick-range
 * shortcuts. Each branch sets the activity's beginDate and endDate strings. OK takes them from the
 * DatePicker, return from the two text inputs, and a shortcut from DateUtil. togglePopup then runs
 * once after the switch.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.DateUtil;

import android.view.View;

/**
 * 名称：ClassSellSumEditDateClick.java
 * 描述：自定义日历确定 取消 快捷选择
 */

final class ClassSellSumEditDateClick implements View.OnClickListener {
	
	/**
	 * Activity whose datePicker, inputs, mode, date fields and popup this listener reads and
	 * writes.
	 */
	final ClassSellSumEditActivity activity;
    ClassSellSumEditDateClick(ClassSellSumEditActivity classsellsumeditactivity) {
        activity = classsellsumeditactivity;
    }

    @Override
	public final void onClick(View view) {
    	try
    	{
	        switch (view.getId())
	        {
		        case R.id.btn_OK://自定义日历确定 取消
		        	// clearFocus comes first so that a value still being edited in the picker is
		        	// committed before it is read.
		        	activity.datePicker.clearFocus();
		        	// DatePicker months are zero-based, hence +1, and %02d pads to two digits:
		        	// month index 0 and day 5 become 01 and 05, giving year-01-05.
		        	String day = activity.datePicker.getYear() + "-"+ String.format("%02d", activity.datePicker.getMonth() + 1)+ "-"+ String.format("%02d", activity.datePicker.getDayOfMonth());
		        	
		        	// Only the field that opened the popup takes the picked day; the other date is
		        	// reread from its input. If mode matches neither id, both dates stay
		        	// unchanged.
		        	if (activity.mode == R.id.begindate)
		        	{
		        		activity.beginDate = day;
		        		activity.endDate = activity.endDateInput.getText().toString();
		        	}
		        	else if (activity.mode == R.id.enddate)
		        	{
		        		activity.endDate = day;
		        		activity.beginDate = activity.beginDateInput.getText().toString();
		        	}
		        	
		        	break;
		        	
		        // Return ignores the picker and resyncs both stored dates from their inputs.
		        case R.id.btn_Return:
		        	activity.endDate =activity.endDateInput.getText().toString();
		        	activity.beginDate = activity.beginDateInput.getText().toString();
		        	break;
		        	
		        // Current-period shortcuts run from the period's first day, as given by DateUtil,
		        // up to today.
		        case R.id.date_nowday://当天	        	
		        	activity.beginDate = DateUtil.today();
		        	activity.endDate = DateUtil.today();
		        	break;
		        	
		        case R.id.date_nowweek://本周	        	
		        	activity.beginDate = DateUtil.thisWeekMonday();
		        	activity.endDate = DateUtil.today();
		        	break;
		        	
		        case R.id.date_nowmonth://本月	        	
		        	activity.beginDate = DateUtil.firstDayOfMonth();
		        	activity.endDate = DateUtil.today();
		        	break;
		        	
		        case R.id.date_nowquarter://本季度	        	
		        	activity.beginDate = DateUtil.firstDayOfQuarter();
		        	activity.endDate = DateUtil.today();
		        	break;
		        	
		        case R.id.date_nowyear://当年	        	
		        	activity.beginDate =DateUtil.firstDayOfYear();
		        	activity.endDate = DateUtil.today();
		        	break;
		        	
		        // Earlier-period shortcuts give a closed past range; yesterday uses the same day
		        // for both ends.
		        case R.id.date_lastday://昨天	        	
		        	activity.beginDate = DateUtil.yesterday();
		        	activity.endDate = DateUtil.yesterday();
		        	break;
		        	
		        case R.id.date_lastweek://上周	        	
		        	activity.beginDate = DateUtil.lastWeekMonday();
		        	activity.endDate = DateUtil.lastWeekSunday();
		        	break;
		        	
		        case R.id.date_lastmonth://上月	        	
		        	activity.beginDate = DateUtil.firstDayOfLastMonth();
		        	activity.endDate = DateUtil.lastDayOfLastMonth();
		        	break;
		        	
		        case R.id.date_lastquarter://上季度	        	
		        	activity.beginDate = DateUtil.firstDayOfLastQuarter();
		        	activity.endDate = DateUtil.lastDayOfLastQuarter();
		        	break;
		        	
		        case R.id.date_lastyear://去年	       	
		        	activity.beginDate = DateUtil.firstDayOfLastYear();
		        	activity.endDate = DateUtil.lastDayOfLastYear();
		        	break;
	        }
	        
	        // Runs after every case, even for an id that no case matches, so the popup toggles
	        // without any date change.
	        activity.togglePopup();
    	}
    	catch(Exception e)
    	{
    		// An exception thrown before togglePopup is only printed, so the popup stays as it
    		// was.
    		e.printStackTrace();
    	}
    }
}
