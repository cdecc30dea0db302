package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.b_2;
import org.zenlatec.analytics.core.event.module.c_2;
import org.zenlatec.analytics.a_2;

public class StarkLogger {
    private static b_2 logger;

    static {
        logger = a_2.a("StarkSDK");
    }

    /**
     * Does nothing when the StarkSDK logger was not obtained.
     */
    public static void logWithBundle(int flag, Bundle bundle) {
        if (logger != null) {
            logger.a(flag, bundle);
        }
    }

    /**
     * Same null guard as above. The no-argument call on build runs before the event is passed.
     */
    public static void logWithSession(int eventId, Bundle bundle) {
        if (logger != null) {
            c_2 build = logger.a();
            build.a();
            build.a(eventId, bundle);
        }
    }
}
