package org.galvalor.stark.core.init;

import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.tracking.TrackingManager;

/**
 * Start-up work of the SDK that runs once init has stored its context: the stored ad consent is
 * read and its receiver registered, and tracking URLs left over from the last run are sent again.
 */
public class InitTasks {

    public static void run() {
        if (StarkContextHolder.getAppContext() == null) {
            return;
        }
        PersonalizedAdConsent.init(StarkContextHolder.getAppContext());
        TrackingManager.getInstance(StarkContextHolder.getAppContext()).triggerFlush();
    }
}
