package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.zenlatec.analytics.core.event.module.ModuleEvent;

public class CameraJmLogger {
    private static ModuleEvent logger;

    static {
        // Built through the builder with setAutoFlush(true), unlike the direct lookup the other
        // loggers use.
        ModuleEvent.Builder builder = new ModuleEvent.Builder("CameraJM");
        builder.setAutoFlush(true);
        logger = builder.build();
    }

    public static void logWithBundle(int flag, Bundle bundle) {
        // Each call first runs enable() on build, then logs.
        DurationEvent build = logger.build();
        build.enable();
        build.trackWithBundle(flag, bundle);
    }
}
