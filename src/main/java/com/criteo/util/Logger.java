package com.criteo.util;

import android.util.Log;

/** The SDK's debug log. */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
