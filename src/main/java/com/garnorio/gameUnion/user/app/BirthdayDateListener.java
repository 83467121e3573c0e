/*
 * Turns a date picked in the dialog into a year-month-day string and asks the server to update the
 * birthday only when it differs from the text already shown.
 */
package com.garnorio.gameUnion.user.app;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.garnorio.gameUnion.user.action.UserActions;

/** 日期选择事件 */
class BirthdayDateListener implements DatePickerDialog.OnDateSetListener {
    final PersonInfoActivity activity;
    BirthdayDateListener(PersonInfoActivity activity) { this.activity = activity; }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int day) {
        // DatePicker months run from 0 to 11, so index 2 becomes month 3, which is then padded to
        // "03"; a day of 7 likewise becomes "07".
        monthOfYear = monthOfYear + 1;
        String date = year + "-" + (monthOfYear < 10 ? "0" + monthOfYear : monthOfYear) + "-" + (day < 10 ? "0" + day : day);
        String oldValue = activity.birthdayView.getText().toString();
        if (!oldValue.equals(date)) {
            // 更新出生日期信息
            UserActions.updateProfile(activity.context, "birthday", date, activity.birthdayView);
        }
    }
}
