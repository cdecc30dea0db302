package org.zenlatec.analytics.core;

import android.os.Bundle;

import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.zenlatec.analytics.core.event.module.ModuleEvent;

/**
 * The library's own faults, logged as events of the "xalex" module.
 */
public final class ErrorReporter {
    static final int ERROR_EVENT_ID = 67301493;

    private ErrorReporter() {
    }

    private static void log(Bundle bundle) {
        ModuleEvent.forModule("xalex").trackWithBundle(ERROR_EVENT_ID, bundle);
    }

    public static void reportCode(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("code_l", code);
        log(bundle);
    }

    public static void report(String name, String from, String type, String text, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("from_source_s", from);
        bundle.putString("type_s", type);
        bundle.putString("text_s", text);
        bundle.putString("category_s", category);
        log(bundle);
    }

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /** A fault of the pipeline by its code. */
    public static void report(int code) {
        reportCode(code);
    }

    /** A fault of the pipeline by its code, with its details. */
    public static void report(int code, Bundle details) {
        Bundle bundle = new Bundle(details);
        bundle.putInt("code_l", code);
        log(bundle);
    }

    /** An event of the library's own module. */
    public void track(int eventId, Bundle bundle) {
        ModuleEvent.forModule("xalex").trackWithBundle(eventId, bundle);
    }

    public void reportEvent(int eventId) {
        ModuleEvent.forModule("xalex").track(eventId);
    }

    public void reportEvent(int eventId, Bundle bundle) {
        track(eventId, bundle);
    }

    /** A named occurrence (screen on/off and the like) of the library's own module. */
    public void recordEvent(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        track(ERROR_EVENT_ID, bundle);
    }

    /** The start of a process of the app, by name. */
    public void recordProcessStart(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("process_s", org.base.core.device.DeviceInfo.getProcessName());
        track(ERROR_EVENT_ID, bundle);
    }

    /** An event of the library's own module that a caller sets up before tracking it. */
    public DurationEvent createEvent() {
        return new DurationEvent("xalex", AlexAnalytics.FlushBehavior.AUTO.ordinal(), false, true);
    }

    public DurationEvent createDuration() {
        return createEvent();
    }

    public DurationEvent createDurationEvent() {
        return createEvent();
    }
}
