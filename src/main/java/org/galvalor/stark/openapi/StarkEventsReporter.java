/*
 * Holds one app-supplied IEventsReporter in a static field and forwards log calls to it. Until
 * init is called, or after init(null), every log method does nothing, so events sent earlier are
 * dropped rather than queued. Each forwarding method reads the field once into a local, so the
 * null check and the call use the same reporter even if init swaps it in between.
 */
package org.galvalor.stark.openapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class StarkEventsReporter {
    public static final boolean DEBUG = false;
    public static final boolean UP_LOAD = true;
    private static IEventsReporter mEventsReporter;
    public static String TAG = "StarkEventsReporter";


    @Keep
    public interface IEventsReporter{
        @Keep
        void logEvent(Context context, int interfaceValue, Bundle bundle);

        @Keep
        void logEventThenFlush(Context context, int interfaceValue, Bundle bundle);

        @Keep
        void LogEventSimplifyLogger(org.zenlatec.analytics.EventLogger logger, String keyValue);
    }

    public static boolean hasInitReporter() {
        return mEventsReporter != null;
    }

    public static IEventsReporter getReporter() {
        return mEventsReporter;
    }

    // Maps an event id to a readable description.
    private static String whenLogEvent(int eventValue) {

        // Ids without a matching case fall through to UNKNOWN after the switch.
        switch (eventValue) {
            case 67246965:
                return "广告位UNIT请求事件";
            case 67246709:
                return "广告源请求事件";
            case 67246453:
                return "广告展示事件";
            case 67245685:
                return "广告点击事件";
            case 84031861:
                return "广告位获取广告事件";
            case 84042869:
                return "广告策略请求事件";
            case 67246197:
                return "准备广告图片事件";
            case 50475125:
                return " ";
            case 50476405:
                return "";

        }
        return "UNKNOWN";
    }

    public static void logEvent(Context context, int eventValue, Bundle bundle) {
        IEventsReporter reporter = mEventsReporter;
        if (reporter != null) {
            reporter.logEvent(context, eventValue, bundle);
        }
    }

    public static void logEventThenFlush(Context context, int eventValue, Bundle bundle) {
        IEventsReporter reporter = mEventsReporter;
        if (reporter != null) {
            reporter.logEventThenFlush(context, eventValue, bundle);
        }
    }

    /**
     * Replaces any previous reporter; passing null turns forwarding off again.
     */
    public static synchronized void init(IEventsReporter eventsReporter) {
        mEventsReporter = eventsReporter;
    }

    public static void logAloneChannelEvent(org.zenlatec.analytics.EventLogger eventName, String content) {
        IEventsReporter reporter = mEventsReporter;
        // Null or empty content is dropped even when a reporter exists, since TextUtils.isEmpty
        // treats both as empty.
        if ((reporter != null) && !TextUtils.isEmpty(content)) {
            reporter.LogEventSimplifyLogger(eventName, content);
        }
    }
}
