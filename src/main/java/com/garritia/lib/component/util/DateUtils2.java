/*
 * Date formatting helpers; getTodayDate gives the current day as a yyyyMMdd string, which
 * DisplayRules puts into its per-day keys.
 */
package com.garritia.lib.component.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关的工具类
 */
public final class DateUtils2 {

    public static String format2(Date date, String pattern) {
        // A new formatter per call, so no SimpleDateFormat instance is shared between callers.
        SimpleDateFormat dateFormat =
                new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * @return 当前日期字符串
     */
    public static String getTodayDate() {
        // Uses the default time zone, so the day rolls over at local midnight.
        return format2(
                Calendar.getInstance().getTime(),
                "yyyyMMdd");
    }
}
