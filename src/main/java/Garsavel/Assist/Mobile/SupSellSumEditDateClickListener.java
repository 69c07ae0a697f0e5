/*
 * Handles every button of the supplier sales date calendar. Each preset writes a begin and end
 * date from DateUtil into beginDate and endDate. OK applies the picker's day to the field named by
 * mode, and Return rereads both dates from their inputs. toggleCalendar then runs once per click.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

import Garsavel.Assist.Com.DateUtil;

final class SupSellSumEditDateClickListener implements android.view.View.OnClickListener {
	final SupSellSumEditActivity activity;

	SupSellSumEditDateClickListener(SupSellSumEditActivity edit) {
		activity = edit;
	}

	@Override
	public final void onClick(View view) {
		try {
			// Current-period presets end at today, and last-period presets take both ends from the
			// earlier period. The day presets use one date for both ends.
			switch (view.getId()) {

			case R.id.date_lastyear:
				activity.beginDate = DateUtil.firstDayOfLastYear();
				activity.endDate = DateUtil.lastDayOfLastYear();
				break;

			case R.id.date_lastquarter:
				activity.beginDate = DateUtil.firstDayOfLastQuarter();
				activity.endDate = DateUtil.lastDayOfLastQuarter();
				break;

			case R.id.date_lastmonth:
				activity.beginDate = DateUtil.firstDayOfLastMonth();
				activity.endDate = DateUtil.lastDayOfLastMonth();
				break;

			case R.id.date_lastweek:
				activity.beginDate = DateUtil.lastWeekMonday();
				activity.endDate = DateUtil.lastWeekSunday();
				break;

			case R.id.date_lastday:
				activity.beginDate = DateUtil.yesterday();
				activity.endDate = DateUtil.yesterday();
				break;

			case R.id.date_nowyear:
				activity.beginDate = DateUtil.firstDayOfYear();
				activity.endDate = DateUtil.today();
				break;

			case R.id.date_nowquarter:
				activity.beginDate = DateUtil.firstDayOfQuarter();
				activity.endDate = DateUtil.today();
				break;

			case R.id.date_nowmonth:
				activity.beginDate = DateUtil.firstDayOfMonth();
				activity.endDate = DateUtil.today();
				break;

			case R.id.date_nowweek:
				activity.beginDate = DateUtil.thisWeekMonday();
				activity.endDate = DateUtil.today();
				break;

			case R.id.date_nowday:
				activity.beginDate = DateUtil.today();
				activity.endDate = DateUtil.today();
				break;

			case R.id.btn_OK:
				activity.datePicker.clearFocus();
				// getMonth is zero-based, so 1 is added, and month and day are zero-padded. A
				// month index of 2 and day 5 end the string with -03-05.
				String selectDate = activity.datePicker.getYear() + "-" + String.format("%02d", activity.datePicker.getMonth() + 1) + "-" + String.format("%02d", activity.datePicker.getDayOfMonth());
				// The other end is reread from its field. With any other mode, neither
				// date changes.
				if (activity.mode == R.id.begindate) {
					activity.beginDate = selectDate;
					activity.endDate = activity.endDateInput.getText().toString();
				} else if (activity.mode == R.id.enddate) {
					activity.endDate = selectDate;
					activity.beginDate = activity.beginDateInput.getText().toString();
				}
				break;

			case R.id.btn_Return:
				activity.endDate = activity.endDateInput.getText().toString();
				activity.beginDate = activity.beginDateInput.getText().toString();
				break;

			}
			// Runs for every id, including ids that no case matches.
			activity.toggleCalendar();
		} catch (Exception e) {
			// An exception in any step skips toggleCalendar, so the calendar stays as it was.
			e.printStackTrace();
		}
	}
}
