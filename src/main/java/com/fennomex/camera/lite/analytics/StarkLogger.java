/*
 * Sends events for the "StarkSDK" analytics module, looked up once in the static initializer. Both
 * methods do nothing if that lookup left the field null. logWithBundle tracks directly on the
 * module, while logWithSession first builds and enables a DurationEvent.
 */
package com.fennomex.camera.lite.analytics;

import android.os.Bundle;

import org.zenlatec.analytics.core.event.module.DurationEvent;
import org.zenlatec.analytics.core.event.module.ModuleEvent;

public class StarkLogger {
    private static ModuleEvent logger;

    static {
        logger = ModuleEvent.forModule("StarkSDK");
    }

    public static void logWithBundle(int flag, Bundle bundle) {
        if (logger != null) {
            logger.trackWithBundle(flag, bundle);
        }
    }

    /**
     * Same null guard as above. enable() on build runs before the event is passed.
     */
    public static void logWithSession(int eventId, Bundle bundle) {
        if (logger != null) {
            DurationEvent build = logger.build();
            build.enable();
            build.trackWithBundle(eventId, bundle);
        }
    }
}
