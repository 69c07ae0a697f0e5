/*
 * Sets the department profit edit activity's savedBeginDate and savedEndDate from the date control
 * that was clicked, then toggles the calendar. Presets take both ends from DateUtil. OK combines
 * the picker's date with the text of the field not being edited. Return takes both ends from the
 * text fields.
 */
package Garsavel.Assist.Mobile;

import Garsavel.Assist.Com.DateUtil;
import android.view.View;

final class DepartmentProfitEditDateClickListener implements View.OnClickListener {
    final Cy_DepartmentProfitEditActivity activity;

    DepartmentProfitEditDateClickListener(Cy_DepartmentProfitEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Unmatched ids fall through the switch with no assignment but still toggle the
            // calendar below.
            switch (v.getId()) {
                // Current-period presets start at the DateUtil value for the period's start and
                // end today.
                case R.id.date_nowday:
                	this.activity.savedBeginDate = DateUtil.today();
                	this.activity.savedEndDate = DateUtil.today();
                    break;
                case R.id.date_nowweek:
                	this.activity.savedBeginDate = DateUtil.thisWeekMonday();
                	this.activity.savedEndDate = DateUtil.today();
                    break;
                case R.id.date_nowmonth:
                	this.activity.savedBeginDate = DateUtil.firstDayOfMonth();
                	this.activity.savedEndDate = DateUtil.today();
                    break;
                case R.id.date_nowquarter:
                	this.activity.savedBeginDate = DateUtil.firstDayOfQuarter();
                	this.activity.savedEndDate = DateUtil.today();
                    break;
                case R.id.date_nowyear:
                	this.activity.savedBeginDate = DateUtil.firstDayOfYear();
                	this.activity.savedEndDate = DateUtil.today();
                    break;
                // Both ends are yesterday, giving a one-day range.
                case R.id.date_lastday:
                	this.activity.savedBeginDate = DateUtil.yesterday();
                	this.activity.savedEndDate = DateUtil.yesterday();
                    break;
                // Previous-period presets get both their start and their end from DateUtil rather
                // than ending today.
                case R.id.date_lastweek:
                	this.activity.savedBeginDate = DateUtil.lastWeekMonday();
                	this.activity.savedEndDate = DateUtil.lastWeekSunday();
                    break;
                case R.id.date_lastmonth:
                	this.activity.savedBeginDate = DateUtil
                            .firstDayOfLastMonth();
                	this.activity.savedEndDate = DateUtil
                            .lastDayOfLastMonth();
                    break;
                case R.id.date_lastquarter:
                	this.activity.savedBeginDate = DateUtil
                            .firstDayOfLastQuarter();
                	this.activity.savedEndDate = DateUtil
                            .lastDayOfLastQuarter();
                    break;
                case R.id.date_lastyear:
                	this.activity.savedBeginDate = DateUtil.firstDayOfLastYear();
                	this.activity.savedEndDate = DateUtil.lastDayOfLastYear();
                    break;
                case R.id.btn_OK:
                	// Clearing focus first lets the picker take in a value still being typed
                	// before it is read.
                	this.activity.datePicker.clearFocus();
                    // Zero-based getMonth needs +1, and %02d pads month and day to two digits; for
                    // example, month index 8 and day 3 give the middle and last parts 09 and 03.
                    String sdate = new StringBuilder(
                            String.valueOf(this.activity.datePicker.getYear()))
                            .append("-")
                            .append(String.format("%02d",
                                    this.activity.datePicker.getMonth() + 1))
                            .append("-")
                            .append(String.format("%02d",
                                    this.activity.datePicker.getDayOfMonth())).toString();
                    // mode names the field the picker is editing. That field gets sdate and the
                    // other end comes from the other field's text. If mode is neither field,
                    // nothing is saved.
                    if (this.activity.mode == R.id.begindate) {
                    	this.activity.savedBeginDate = sdate;
                    	this.activity.savedEndDate =this.activity.endDateEdit
                                .getText().toString();
                        break;
                    } else if (this.activity.mode == R.id.enddate) {
                    	this.activity.savedEndDate = sdate;
                    	this.activity.savedBeginDate = this.activity.beginDateEdit
                                .getText().toString();
                        break;
                    }
                    // Reached only when mode matched neither date field, leaving both saved dates
                    // as before.
                    break;
                // Return reads both text fields, so the saved range matches what is displayed.
                case R.id.btn_Return:
                	this.activity.savedEndDate =this.activity.endDateEdit
                            .getText().toString();
                	this.activity.savedBeginDate = this.activity.beginDateEdit
                            .getText().toString();
                    break;
            }
            // Called after every case; an exception above skips it.
            this.activity.toggleCalendar();
        } catch (Exception e) {
            // Exceptions are only printed; any assignment made before the failure remains.
            e.printStackTrace();
        }
    }
}
