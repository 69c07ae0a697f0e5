/*
 * Handles every button of the branch daily sales date popup. Each preset button writes a begin and
 * end date from DateUtil into savedBeginDate and savedEndDate. OK takes the day chosen in the date
 * picker for the end being edited. Return rereads both dates from their text fields. togglePopup
 * then runs once for the click.
 */
package Garsavel.Assist.Mobile;

import android.view.View;

import Garsavel.Assist.Com.DateUtil;

final class BranchDaySellEditClickListener implements android.view.View.OnClickListener {
	final BranchDaySellEditActivity activity;

	BranchDaySellEditClickListener(BranchDaySellEditActivity branchdaysellactivity) {
		activity = branchdaysellactivity;
	}

	@Override
	public final void onClick(View view) {
		try {
			// Current-period presets end at today, and last-period presets take both ends from the
			// earlier period. The day presets use one date for both ends.
			switch (view.getId()) {

			case R.id.date_lastyear:
				activity.savedBeginDate = DateUtil.firstDayOfLastYear();
				activity.savedEndDate = DateUtil.lastDayOfLastYear();
				break;

			case R.id.date_lastquarter:
				activity.savedBeginDate = DateUtil.firstDayOfLastQuarter();
				activity.savedEndDate = DateUtil.lastDayOfLastQuarter();
				break;

			case R.id.date_lastmonth:
				activity.savedBeginDate = DateUtil.firstDayOfLastMonth();
				activity.savedEndDate = DateUtil.lastDayOfLastMonth();
				break;

			case R.id.date_lastweek:
				activity.savedBeginDate = DateUtil.lastWeekMonday();
				activity.savedEndDate = DateUtil.lastWeekSunday();
				break;

			case R.id.date_lastday:
				activity.savedBeginDate = DateUtil.yesterday();
				activity.savedEndDate = DateUtil.yesterday();
				break;

			case R.id.date_nowyear:
				activity.savedBeginDate = DateUtil.firstDayOfYear();
				activity.savedEndDate = DateUtil.today();
				break;

			case R.id.date_nowquarter:
				activity.savedBeginDate = DateUtil.firstDayOfQuarter();
				activity.savedEndDate = DateUtil.today();
				break;

			case R.id.date_nowmonth:
				activity.savedBeginDate = DateUtil.firstDayOfMonth();
				activity.savedEndDate = DateUtil.today();
				break;

			case R.id.date_nowweek:
				activity.savedBeginDate = DateUtil.thisWeekMonday();
				activity.savedEndDate = DateUtil.today();
				break;

			case R.id.date_nowday:
				activity.savedBeginDate = DateUtil.today();
				activity.savedEndDate = DateUtil.today();
				break;

			case R.id.btn_OK:
				activity.datePicker.clearFocus();
				// getMonth is zero-based, so 1 is added, and month and day are zero-padded. A
				// month index of 2 and day 5 end the string with -03-05.
				String selectDate = activity.datePicker.getYear() + "-" + String.format("%02d", activity.datePicker.getMonth() + 1) + "-"
						+ String.format("%02d", activity.datePicker.getDayOfMonth());
				// Only the end named by mode takes the picked day, and the other end is reread
				// from its text field. With any other mode, neither saved date changes.
				if (activity.mode == R.id.begindate) {
					activity.savedBeginDate = selectDate;
					activity.savedEndDate = activity.endDateEdit.getText().toString();
				} else if (activity.mode == R.id.enddate) {
					activity.savedEndDate = selectDate;
					activity.savedBeginDate = activity.beginDateEdit.getText().toString();
				}
				break;

			case R.id.btn_Return:
				activity.savedEndDate = activity.endDateEdit.getText().toString();
				activity.savedBeginDate = activity.beginDateEdit.getText().toString();
				break;

			}
			// Runs for every id, including ids that no case matches.
			activity.togglePopup();
		} catch (Exception e) {
			// An exception in any step skips togglePopup, so the popup stays as it was.
			e.printStackTrace();
		}
	}
}
