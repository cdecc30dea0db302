/*
 * Formats mission time values for display and opens a feedback email for prize registration or
 * complaints. Times arrive as Unix seconds and are multiplied by 1000 before use. The countdown
 * compares a deadline with the server time kept by MissionRepository and picks a days, hours or
 * ongoing string resource. The two dialog helpers fill a string resource with the logged-in
 * account's email and pass the text to sendFeedbackEmail, which opens a mail app or shows a toast
 * when no app can take it.
 */
package com.fennomex.camera.lite.square.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.api.MissionRepository;
import com.fennomex.camera.lite.utils.ToastUtils;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SquareUtils {

    @Nullable
    public static String formatCutdown(Context context, long cutdown) {
        // Both values are in seconds, and the difference in milliseconds drives the buckets below.
        // Example: a deadline 100000 s after server time gives 100,000,000 ms.
        long deltaTime = cutdown * 1000 - MissionRepository.getInstance().getServerTime() * 1000;

        // A deadline that has already passed returns null, so callers must handle a missing label.
        if (deltaTime < 0) {
            return null;
        }

        // This branch covers only deltas above one day and up to three days, and its int products
        // stay below 2^31 (three days is 259,200,000 ms). Example: 100,000,000 ms gives days = 1
        // and the one-day string; 200,000,000 ms gives days = 2.
        if (deltaTime > 0 && deltaTime <= 1000 * 60 * 60 * 24 * 3 && deltaTime > 1000 * 60 * 60 * 24) {
            int days = (int) (deltaTime / (1000 * 60 * 60 * 24));
            if (days == 1) {
                return context.getResources().getString(R.string.square_mission_cutdown_one_day);
            } else {
                return String.format(context.getResources().getString(R.string.square_mission_cutdown_days), String.valueOf(days));
            }
        } else if (deltaTime < 1000 * 60 * 60 * 24) {
            // A delta of zero lands here with hours = 0 and yields the comming_to_on_end string.
            // Example: 5,400,000 ms (90 minutes) gives hours = 1.
            int hours = (int) (deltaTime / (1000 * 60 * 60));
            if (hours == 0) {
                return context.getResources().getString(R.string.square_mission_comming_to_on_end);
            } else if (hours == 1) {
                return context.getResources().getString(R.string.square_mission_cutdown_one_hour);
            } else {
                return String.format(context.getResources().getString(R.string.square_mission_cutdown_hours), String.valueOf(hours));
            }
        } else {
            // Reached for deltas longer than three days.
            return context.getResources().getString(R.string.square_mission_on_going);
        }
    }

    /**
     * Joins the two dates with " - " only when both format. If one end is negative only the other
     * appears, and if both are negative the result is an empty string.
     */
    public static String formatDateRange(long start, long end) {
        String startTime = formatDate(start);
        String endTime = formatDate(end);

        StringBuilder text = new StringBuilder();

        if (!TextUtils.isEmpty(startTime)) {
            text.append(startTime);
        }

        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            text.append(" - ");
        }

        if (!TextUtils.isEmpty(endTime)) {
            text.append(endTime);
        }

        return text.toString();
    }

    private static String formatDate(long date) {
        if (date < 0) {
            return null;
        }

        // The input is in seconds. 0 is not rejected and formats as the epoch in the device time
        // zone.
        Date ts = new Date(date * 1000);
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());

        try {
            return format.format(ts);
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public static void showPrizeRegistrationDialog(Context context, String prizeName) {
        String title = context.getResources().getString(R.string.square_winner_prize_registration_title);

        AccountInfo account = AccountSession.loadLoggedInAccount(context);

        // Without a logged-in account, the message carries the literal text "null" in place of an
        // email.
        String email = "null";

        if (account != null) {
            email = account.email;
        }

        String msg = String.format(context.getResources().getString(R.string.square_winner_prize_registration_desc), prizeName, email);

        sendFeedbackEmail(context, title, msg);
    }

    public static void showComplaintDialog(Context context) {
        String title = context.getResources().getString(R.string.square_user_complaint_title);

        AccountInfo account = AccountSession.loadLoggedInAccount(context);

        String email = "null";

        if (account != null) {
            email = account.email;
        }

        // The second format argument is a fixed build string written into the code, not read from
        // the package.
        String msg = String.format(context.getResources().getString(R.string.square_user_complaint_message), email, "1.6.8.1004_125");

        sendFeedbackEmail(context, title, msg);
    }

    public static void sendFeedbackEmail(Context context, String title, String msg) {
        Uri uri = Uri.parse("mailto:" + context.getResources().getString(R.string.feed_back_email));
        Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        mailIntent.putExtra(Intent.EXTRA_TEXT, msg);
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        // NEW_TASK lets the intent start from a non-Activity context, such as the application
        // context.
        mailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checks for a mail handler first, because startActivity throws ActivityNotFoundException
        // when none exists.
        if (mailIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mailIntent);
        } else {
            ToastUtils.showToastAsync(context, context.getResources().getString(R.string.menu_email_not_install));
        }
    }
}
