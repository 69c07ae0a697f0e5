/*
 * Reacts to the date popup on Cy_BusinessEditActivity: OK, return and quick ranges. Each branch
 * fills savedBeginDate and savedEndDate, from the DatePicker on OK, from beginDateEdit and
 * endDateEdit on return, and from DateUtil helpers for a shortcut. The mode id stored by the field
 * click and focus listeners picks which end OK changes. togglePopup runs once after whichever
 * branch ran.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.DateUtil;

import android.view.View;

/**
 * 名称：CyBusinessEditDateClick.java
 * 描述：自定义日历 确定按钮 取消按钮 快捷选择
 */

final class CyBusinessEditDateClick implements View.OnClickListener {
	
	/**
	 * Owner of the picker, text inputs, mode, saved dates and popup used here.
	 */
	final Cy_BusinessEditActivity activity;
    CyBusinessEditDateClick(Cy_BusinessEditActivity cybusinesseditactivity) {
        activity = cybusinesseditactivity;
    }

    @Override
	public final void onClick(View view) {
    	try
    	{
	        switch (view.getId())
	        {
		        case R.id.btn_OK:
		        	// Committing the picker's focused field first keeps a half-typed value from
		        	// being lost.
		        	activity.datePicker.clearFocus();
		        	// The string is year-MM-dd. getMonth is 0 to 11, so index 11 plus 1 gives 12,
		        	// and day 3 is padded to 03.
		        	String day = activity.datePicker.getYear() + "-"+ String.format("%02d", activity.datePicker.getMonth() + 1)+ "-"+ String.format("%02d", activity.datePicker.getDayOfMonth());
		        	
		        	// mode holds the id of the field that opened the popup, so only that
		        	// date takes the picked day. If it matches neither id, both saved dates stay
		        	// unchanged.
		        	if (activity.mode == R.id.begindate)
		        	{
		        		activity.savedBeginDate = day;
		        		activity.savedEndDate = activity.endDateEdit.getText().toString();
		        	}
		        	else if (activity.mode == R.id.enddate)
		        	{
		        		activity.savedEndDate = day;
		        		activity.savedBeginDate = activity.beginDateEdit.getText().toString();
		        	}
		        	
		        	break;
		        	
		        // Cancel path: the saved dates go back to whatever the two inputs show.
		        case R.id.btn_Return:
		        	activity.savedEndDate =activity.endDateEdit.getText().toString();
		        	activity.savedBeginDate = activity.beginDateEdit.getText().toString();
		        	break;
		        	
		        // Through-today shortcuts: the begin date is the start of the current period and
		        // the end is today.
		        case R.id.date_nowday://当天	        	
		        	activity.savedBeginDate = DateUtil.today();
		        	activity.savedEndDate = DateUtil.today();
		        	break;
		        	
		        case R.id.date_nowweek://本周	        	
		        	activity.savedBeginDate = DateUtil.thisWeekMonday();
		        	activity.savedEndDate = DateUtil.today();
		        	break;
		        	
		        case R.id.date_nowmonth://本月	        	
		        	activity.savedBeginDate = DateUtil.firstDayOfMonth();
		        	activity.savedEndDate = DateUtil.today();
		        	break;
		        	
		        case R.id.date_nowquarter://本季度	        	
		        	activity.savedBeginDate = DateUtil.firstDayOfQuarter();
		        	activity.savedEndDate = DateUtil.today();
		        	break;
		        	
		        case R.id.date_nowyear://当年	        	
		        	activity.savedBeginDate =DateUtil.firstDayOfYear();
		        	activity.savedEndDate = DateUtil.today();
		        	break;
		        	
		        // Past shortcuts set both ends from DateUtil; for yesterday they are the same day.
		        case R.id.date_lastday://昨天	        	
		        	activity.savedBeginDate = DateUtil.yesterday();
		        	activity.savedEndDate = DateUtil.yesterday();
		        	break;
		        	
		        case R.id.date_lastweek://上周	        	
		        	activity.savedBeginDate = DateUtil.lastWeekMonday();
		        	activity.savedEndDate = DateUtil.lastWeekSunday();
		        	break;
		        	
		        case R.id.date_lastmonth://上月	        	
		        	activity.savedBeginDate = DateUtil.firstDayOfLastMonth();
		        	activity.savedEndDate = DateUtil.lastDayOfLastMonth();
		        	break;
		        	
		        case R.id.date_lastquarter://上季度	        	
		        	activity.savedBeginDate = DateUtil.firstDayOfLastQuarter();
		        	activity.savedEndDate = DateUtil.lastDayOfLastQuarter();
		        	break;
		        	
		        case R.id.date_lastyear://去年	       	
		        	activity.savedBeginDate = DateUtil.firstDayOfLastYear();
		        	activity.savedEndDate = DateUtil.lastDayOfLastYear();
		        	break;
	        }
	        
	        // Shared by all cases, including unmatched ids, so the popup toggles after any click
	        // on this listener.
	        activity.togglePopup();
    	}
    	catch(Exception e)
    	{
    		// A failure before this point skips togglePopup and is only printed.
    		e.printStackTrace();
    	}
    }
}
