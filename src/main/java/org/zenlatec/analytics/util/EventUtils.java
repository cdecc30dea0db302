package org.zenlatec.analytics.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Durations for events: a tag marks a start time, and a duration text is either a marked tag
 * (time since the mark) or a number of milliseconds with an optional unit (ms, s, m, h).
 */
public final class EventUtils {
    private static final Map<String, Long> marks = new HashMap<>();

    private EventUtils() {
    }

    public static synchronized void mark(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            marks.put(tag, SystemClock.elapsedRealtime());
        }
    }

    /** The duration in milliseconds, or -1 when the text is neither a mark nor a duration. */
    public static synchronized long getDuration(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1L;
        }
        Long mark = marks.remove(text);
        if (mark != null) {
            return SystemClock.elapsedRealtime() - mark;
        }
        String t = text.trim().toLowerCase();
        long unit = 1L;
        if (t.endsWith("ms")) {
            t = t.substring(0, t.length() - 2);
        } else if (t.endsWith("s")) {
            unit = 1000L;
            t = t.substring(0, t.length() - 1);
        } else if (t.endsWith("m")) {
            unit = 60 * 1000L;
            t = t.substring(0, t.length() - 1);
        } else if (t.endsWith("h")) {
            unit = 60 * 60 * 1000L;
            t = t.substring(0, t.length() - 1);
        }
        try {
            return (long) (Double.parseDouble(t.trim()) * unit);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }
}
