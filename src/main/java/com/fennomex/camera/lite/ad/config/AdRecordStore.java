/*
 * Stores ad display history in the "ad_record" SharedPreferences file. Last-show times are longs,
 * and daily counts are strings of the form "millis,count". Callers prepend a type to the public
 * key suffixes to form full keys. AdLoadChecker reads these records through getShowCount and
 * getRecordLong when deciding whether a type may show again.
 */
package com.fennomex.camera.lite.ad.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Ad Record
 */
public class AdRecordStore {

    private static final String SPN = "ad_record";
    /**
     * Callers build full keys such as type + lastTimeKey; these suffixes must stay stable or
     * earlier records stop being found.
     */
    public static String lastTimeKey = "_k_a_r_l_t";
    public static String countKey = "_k_a_d_c";
    public static String dayLimitTimeKey = "_k_a_d_l_t";
    public static String mapKey = "h_m_a_p_l_i_i_p";


    public static String getRecordString(@NonNull Context context, @NonNull String key) {
        return context.getSharedPreferences(SPN, Context.MODE_PRIVATE).getString(key, null);
    }

    public static long getRecordLong(@NonNull Context context, @NonNull String key, long def) {
        return context.getSharedPreferences(SPN, Context.MODE_PRIVATE).getLong(key, def);
    }


    public static void recordShowTime(Context context, String type) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences sp = context.getSharedPreferences(SPN, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        sp.edit().putLong(type, currentTime).apply();
    }

    /**
     * 记录天内展示的次数
     *
     * @param context Ctx
     * @param type    Scene
     */
    public static void recordShowCount(Context context, String type) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences sp = context.getSharedPreferences(SPN, Context.MODE_PRIVATE);
        String value = sp.getString(type, null);
        int count = 0;
        long time = 0;
        // 同一天同一广告位的展示次数才需要累加
        if (!TextUtils.isEmpty(value)) {
            String[] strings = value.split(",");
            if (strings.length == 2) {
                try {
                    time = Long.parseLong(strings[0]);
                } catch (NumberFormatException ignored) {}
                if (DateUtils2.isSameDay(currentTime, time)) {
                    // The count parse is not inside the try, so a non-numeric count propagates
                    // NumberFormatException to the caller.
                    count = Integer.parseInt(strings[1]);
                }
            }
        }
        sp.edit().putString(type, currentTime + "," + (count + 1)).apply();
    }

    /**
     * 获取当天展示的次数
     */
    public static int getShowCount(@NonNull Context context, @NonNull String type) {
        int count = 0;

        String value = getRecordString(context, type);
        if (TextUtils.isEmpty(value)) {
            return count;
        }

        String[] strings = value.split(",");
        if (strings.length != 2) {
            return count;
        }

        // A non-numeric time here throws NumberFormatException, unlike the guarded count parse
        // below.
        long time = Long.parseLong(strings[0]);
        long currentTime = System.currentTimeMillis();
        // A count from another day reads as 0; the stored string is left as it is until the next
        // recordShowCount.
        if (!DateUtils2.isSameDay(time, currentTime)) {
            return count;
        }

        try {
            count = Integer.parseInt(strings[1]);
        } catch (NumberFormatException ignored) {
        }
        return count;
    }

    public static void recordShowCountAndTime(Context context, String countKey, String lastTime) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences sp = context.getSharedPreferences(SPN, Context.MODE_PRIVATE);
        // The count and the timestamp are written in two separate apply calls, under two separate
        // full keys supplied by the caller.
        recordShowCount(context, countKey);
        sp.edit().putLong(lastTime, currentTime).apply();
    }
}
