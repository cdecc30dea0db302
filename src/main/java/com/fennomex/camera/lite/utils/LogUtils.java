package com.fennomex.camera.lite.utils;

/**
 * log does nothing. Message strings are still built by callers and then discarded.
 */
public class LogUtils {

    // Logging is disabled; messages are discarded.
    public static void log(String msg) {
    }
}
