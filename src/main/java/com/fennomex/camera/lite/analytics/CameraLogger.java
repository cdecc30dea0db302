/*
 * Wraps the analytics module event for "Camera", looked up once in the static initializer. Its
 * static methods pass a bundle, a string triple, an int pair, a boolean pair or a user id straight
 * to that module, so all callers share the one instance.
 */
package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.ModuleEvent;

public class CameraLogger {
    private static ModuleEvent logger;

    static {
        logger = ModuleEvent.forModule("Camera");
    }

    public static void logWithBundle(int flag, Bundle bundle) {
        logger.trackWithBundle(flag, bundle);
    }

    public static void logEvent(String source, String key, String category) {
        logger.sendStates(source, key, category);
    }

    /**
     * The int and boolean wrappers reach sendNumbers and sendFlags.
     */
    public static void logIntPair(String source, int key, int category) {
        logger.sendNumbers(source, key, category);
    }

    public static void logBoolPair(String source, boolean key, boolean category) {
        logger.sendFlags(source, key, category);
    }

    public static void logName(String name) {
        logger.setUserId(name);
    }
}
