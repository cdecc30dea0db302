package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.b_2;
import org.zenlatec.analytics.core.event.module.c_2;
import org.zenlatec.analytics.a_2;

public class CameraJmLogger {
    private static b_2 logger;

    static {
        // Built through the builder with a(true), unlike the direct lookup the other loggers use.
        b_2.Builder builder = a_2.b("CameraJM");
        builder.a(true);
        logger = builder.a();
    }

    public static void logWithBundle(int flag, Bundle bundle) {
        // Each call first runs a() on build, then logs.
        c_2 build = logger.a();
        build.a();
        build.a(flag, bundle);
    }
}
