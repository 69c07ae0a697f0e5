/*
 * Sets the report's date range from the calendar panel. A click on OK, Return or a preset range
 * button writes savedBeginDate and savedEndDate on the activity, then toggles the panel through
 * toggleCalendar. OK takes the picked day for whichever field mode names and keeps the other
 * field's current text, so both saved values are filled. Preset buttons take both ends from
 * DateUtil.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.DateUtil;

import android.view.View;

final class GrossProfitEditDateClickListener implements View.OnClickListener {

	final GrossProfitEditActivity activity;

	GrossProfitEditDateClickListener(GrossProfitEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		try {
			switch (view.getId()) {
			case R.id.btn_OK:
				// clearFocus makes the picker apply a value still being typed into its fields
				// before it is read.
				activity.datePicker.clearFocus();
				// Builds a yyyy-MM-dd string. getMonth is zero-based, so month index 2 and day 7
				// become "03" and "07" after the +1 and the %02d padding.
				final String dateString = new StringBuilder()
						.append(activity.datePicker.getYear()).append("-")
						.append(String.format("%02d", activity.datePicker.getMonth() + 1))
						.append("-").append(String.format("%02d", activity.datePicker.getDayOfMonth())).toString();
				// mode holds the id of the date field that opened the picker; any other value
				// saves neither date.
				if (activity.mode == R.id.begindate) {
					activity.savedBeginDate = dateString;
					activity.savedEndDate = activity.endDateEdit.getText()
							.toString();
				} else if (activity.mode == R.id.enddate) {
					activity.savedEndDate = dateString;
					activity.savedBeginDate = activity.beginDateEdit
							.getText().toString();
				}
				break;
			// Return keeps both fields' current texts and discards the picked day.
			case R.id.btn_Return:
				activity.savedEndDate = activity.endDateEdit.getText()
						.toString();
				activity.savedBeginDate = activity.beginDateEdit.getText()
						.toString();
				break;
			case R.id.date_nowday:
				activity.savedBeginDate = DateUtil.today();
				activity.savedEndDate = DateUtil.today();
				break;
			case R.id.date_nowweek:
				activity.savedBeginDate = DateUtil.thisWeekMonday();
				activity.savedEndDate = DateUtil.today();
				break;
			case R.id.date_nowmonth:
				activity.savedBeginDate = DateUtil.firstDayOfMonth();
				activity.savedEndDate = DateUtil.today();
				break;
			case R.id.date_nowquarter:
				activity.savedBeginDate = DateUtil.firstDayOfQuarter();
				activity.savedEndDate = DateUtil.today();
				break;
			case R.id.date_nowyear:
				activity.savedBeginDate = DateUtil.firstDayOfYear();
				activity.savedEndDate = DateUtil.today();
				break;
			case R.id.date_lastday:
				activity.savedBeginDate = DateUtil.yesterday();
				activity.savedEndDate = DateUtil.yesterday();
				break;
			case R.id.date_lastweek:
				activity.savedBeginDate = DateUtil.lastWeekMonday();
				activity.savedEndDate = DateUtil.lastWeekSunday();
				break;
			case R.id.date_lastmonth:
				activity.savedBeginDate = DateUtil.firstDayOfLastMonth();
				activity.savedEndDate = DateUtil.lastDayOfLastMonth();
				break;
			case R.id.date_lastquarter:
				activity.savedBeginDate = DateUtil.firstDayOfLastQuarter();
				activity.savedEndDate = DateUtil.lastDayOfLastQuarter();
				break;
			case R.id.date_lastyear:
				activity.savedBeginDate = DateUtil.firstDayOfLastYear();
				activity.savedEndDate = DateUtil.lastDayOfLastYear();
				break;
			// Unknown buttons leave the saved dates untouched but still toggle the calendar.
			default:
				break;
			}
			activity.toggleCalendar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
