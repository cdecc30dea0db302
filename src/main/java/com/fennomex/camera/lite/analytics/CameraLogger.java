package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.b_2;
import org.zenlatec.analytics.a_2;

/**
 * Static wrappers around one logger fetched under the name "Camera" when the class loads.
 */
public class CameraLogger {
    private static b_2 logger;

    static {
        logger = a_2.a("Camera");
    }

    public static void logWithBundle(int flag, Bundle bundle) {
        logger.a(flag, bundle);
    }

    public static void logEvent(String source, String key, String category) {
        logger.a(source, key, category);
    }

    /**
     * The int and boolean wrappers reach different logger.a overloads. The argument types pick
     * which one runs.
     */
    public static void logIntPair(String source, int key, int category) {
        logger.a(source, key, category);
    }

    public static void logBoolPair(String source, boolean key, boolean category) {
        logger.a(source, key, category);
    }

    public static void logName(String name) {
        logger.a(name);
    }
}
