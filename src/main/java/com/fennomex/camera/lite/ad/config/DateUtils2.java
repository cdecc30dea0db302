/*
 * Calendar helpers that work in the default time zone: a same-day test on two epoch-millisecond
 * times, and a builder for a chosen time of day today.
 */
package com.fennomex.camera.lite.ad.config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtils2 {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private static Calendar firstCalendar = new GregorianCalendar();
    private static Calendar secondCalendar = new GregorianCalendar();

    public static boolean isSameDay(long firstTime, long secondTime) {
        return areSameFields(firstTime, secondTime, Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_YEAR);
    }

    /**
     * Overwrites both shared calendars on each call before reading them, then returns false at the
     * first field that differs.
     */
    private static boolean areSameFields(
            long firstTime, long secondTime, int... fields) {
        firstCalendar.setTimeInMillis(firstTime);
        secondCalendar.setTimeInMillis(secondTime);
        for (int field : fields) {
            if (firstCalendar.get(field) != secondCalendar.get(field)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps today's date and zeroes the milliseconds, so (0, 0, 0) gives today's midnight; because
     * Calendar is lenient by default, hour 24 rolls over into tomorrow.
     */
    public static long todayAtMillis(int hour, int minute, int second) {
        final Calendar clock = Calendar.getInstance();
        clock.set(Calendar.HOUR_OF_DAY, hour);
        clock.set(Calendar.MINUTE, minute);
        clock.set(Calendar.SECOND, second);
        clock.set(Calendar.MILLISECOND, 0);
        return clock.getTimeInMillis();
    }
}
