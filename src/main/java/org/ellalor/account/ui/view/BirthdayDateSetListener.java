/*
 * Handles a birthday picked in a date dialog: it stores the date as text on the user being edited,
 * saves the profile, then logs an update event when an account handler exists.
 */
package org.ellalor.account.ui.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.ellalor.account.core.AccountManager2;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    final ProfileCenterActivity activity;
    final Calendar calendar;

    BirthdayDateSetListener(ProfileCenterActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(year, month, dayOfMonth);
        // DatePicker and Calendar both use zero-based months while "MM" prints one-based, so year
        // 1990, month 4, day 7 becomes "05/07/1990"; Locale.US keeps the digits ASCII.
        String formatTime = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
        // The date is set on editUser before saveProfile runs, so the save includes it.
        this.activity.editUser.mBirthyDate = formatTime;
        ProfileCenterActivity.saveProfile(this.activity, true, 324);
        if (AccountManager2.getAccountHandler() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("name_s", "AC_op_profile");
            bundle.putString("category_s", "Update_birthday");
            bundle.putString("trigger_s", formatTime);
            AccountManager2.getAccountHandler().log(67244405, bundle);
        }
    }
}
