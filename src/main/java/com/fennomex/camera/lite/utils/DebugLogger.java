/*
 * Logging hooks whose bodies are empty, so every call does nothing.
 */
package com.fennomex.camera.lite.utils;

public class DebugLogger {

    public static void logMessage(String tag, String message) {
    }

    public static void logException(Throwable e) {
    }
}
