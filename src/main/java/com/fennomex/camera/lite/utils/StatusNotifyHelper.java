/*
 * Posts a status notification that opens the store screen through a deep link, in a morning window
 * (7 to 10) and an evening window (20 to 23). showIfDue checks the enable switch, the current
 * hour, and a show counter per window kept in AdRecordStore, which must be below 1. show records a
 * show under the current window's counter before posting.
 */
package com.fennomex.camera.lite.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.DeepLinkActivity;
import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.config3.CloudConfig;
import com.fennomex.camera.lite.analytics.StatsReporter;

import java.util.Calendar;
import java.util.Locale;

/**
 * status_notify 包含的逻辑
 * 1. 根据配置控制是否开启
 * 2. 在7时到10时、20时到23时范围内, 早上和晚上各推送一次
 */

public class StatusNotifyHelper {

    /**
     * isInRange includes both ends, so the morning window covers 07:00 to 10:59 and the evening
     * one 20:00 to 23:59.
     */
    private static final Point morningRange = new Point(7, 10);
    private static final Point eveningRange = new Point(20, 23);

    /**
     * Shows the notification only when canShowNow(context) allows it for the current hour.
     */
    public static void showIfDue(@NonNull Context context) {


        if (!canShowNow(context)) {
            return;
        }
        show(context);
    }

    public static String getMorningRangeText() {
        return String.format(Locale.US, "%02d:00 - %02d:00", morningRange.x, morningRange.y);
    }

    public static boolean isNotifyEnabled() {
        CameraPreferences preference = CameraPreferences.getInstance();
        // The locally stored switch wins once its key exists. Otherwise the cloud feature flag
        // decides.
        return preference.hasKey("sp_s_n_e_s") ?
                preference.isSpSnesEnabled() : CloudConfig.isFeatureOn();
    }

    private static void show(Context context) {
        // The show is recorded before posting, so it counts even if posting fails below.
        AdRecordStore.recordShowCount(context, currentWindowKey());

        Resources res = context.getResources();
        PendingIntent intent = storePendingIntent(context);
        String title = res.getString(R.string.status_notify_title);
        String content = res.getString(R.string.status_notify_content);
        try {
            // A fixed notification id means a new post replaces one still on screen. Exceptions
            // from posting are swallowed, and the show event is logged anyway.
            NotificationChannelUtil.showNotification(context, 278, title,
                    content, intent);
        } catch (Exception e) {
        }

        StatsReporter.logShow("status_notify", null);
    }

    private static boolean canShowNow(@NonNull Context context) {

        if (!isNotifyEnabled()) {
            return false;
        }

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // For example, at hour 21 the morning branch fails on the hour, and the evening counter
        // decides.
        if (isBelowLimit(context, 1, "p_s_n_m_t_c_t_d")
                && isInRange(hour,
                morningRange)) {
            return true;
        } else if (isBelowLimit(context, 1, "p_s_n_e_t_c_t_d")
                && isInRange(hour, eveningRange)) {
            return true;
        }
        return false;
    }

    public static String getEveningRangeText() {
        return String.format(Locale.US, "%02d:00 - %02d:00", eveningRange.x, eveningRange.y);
    }


    private static boolean isBelowLimit(Context context, int limit, String counterKey) {
        return AdRecordStore.getShowCount(context, counterKey) < limit;
    }

    private static boolean isInRange(int hour, @NonNull Point... pointSet) {
        // Any one matching range is enough, and an empty pointSet gives false.
        boolean matched = false;
        for (Point point : pointSet) {
            if (hour >= point.x && hour <= point.y) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    private static PendingIntent storePendingIntent(Context context) {
        return DeepLinkActivity.getDeepLinkPendingIntent(context, "xapplink://com.photoeditor.cutpaste/store?type=1000000&from=status_notify",
                0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static String currentWindowKey() {

        // Returns the counter key for the window that holds the current hour, which is the same
        // key canShowNow checks, or null outside both windows.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (isInRange(hour, morningRange)) {
            return "p_s_n_m_t_c_t_d";
        } else if (isInRange(hour, eveningRange)) {
            return "p_s_n_e_t_c_t_d";
        }
        return null;
    }

}
