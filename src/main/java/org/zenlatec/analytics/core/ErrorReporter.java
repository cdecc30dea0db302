package org.zenlatec.analytics.core;

import android.os.Bundle;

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
}
