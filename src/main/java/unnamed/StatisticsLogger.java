/*
 * Sends analytics events as Bundles through one module tracker created when the class loads.
 * logEvent always sends and always puts from in the bundle, adding the optional fields only when
 * they are non-empty. logEventWithDuration drops a repeat of the same name within one second, and
 * it stores the template under a different key.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.zenlatec.analytics.AnalyticsApi;
import org.zenlatec.analytics.core.event.module.ModuleEvent;

public class StatisticsLogger {

    private static ModuleEvent analyticsLogger = AnalyticsApi.getModule("camera_promotion_file_manager");

    public static void logEvent(@NonNull String eventName, @NonNull String from,
                                String contain, String templateType) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", eventName);
        bundle.putString("from_source_s", from);
        if (!TextUtils.isEmpty(contain)) {
            bundle.putString("container_s", contain);
        }

        if(!TextUtils.isEmpty(templateType)) {
            bundle.putString("flag_s", templateType);
        }

        analyticsLogger.trackWithBundle(67262581, bundle);
    }

    /**
     * Last event sent by logEventWithDuration and its uptime, which drive the repeat filter.
     */
    public static String lastEventName;
    public static long lastEventTime;

    public static void logEventWithDuration(@NonNull String eventName, @Nullable String from,
                                            @Nullable String contain, @Nullable String templateType,
                                            long duration) {

        // uptimeMillis is not affected by wall-clock changes. Example: the same name at 5000 and
        // again at 5800 is dropped, since 800 < 1000, but at 6000 it is sent, since 1000 is not
        // below 1000.
        long now = SystemClock.uptimeMillis();
        if(TextUtils.equals(lastEventName, eventName) && (now - lastEventTime < 1000)) {
            return;
        } else {
            // A null or empty name is dropped before anything is built.
            if(TextUtils.isEmpty(eventName)) {
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", eventName);
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("from_source_s", from);
        }
        if (!TextUtils.isEmpty(contain)) {
            bundle.putString("container_s", contain);
        }

        if(!TextUtils.isEmpty(templateType)) {
            bundle.putString("style_s", templateType);
        }
        if(duration > 0) {
            // Zero or negative durations are left out; the int cast wraps any value above
            // Integer.MAX_VALUE.
            bundle.putInt("duration_l", (int)duration);
        }

        analyticsLogger.trackWithBundle(67240565, bundle);
        // Updated only after a send, so dropped repeats do not extend the window: events at 0, 800
        // and 1200 are sent, dropped and sent.
        lastEventName = eventName;
        lastEventTime = now;
    }
}
