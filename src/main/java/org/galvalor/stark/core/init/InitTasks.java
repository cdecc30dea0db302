package org.galvalor.stark.core.init;

import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.tracking.TrackingManager;

/**
 * Start-up work of the SDK that runs once init has stored its context: tracking URLs left over
 * from the last run are sent again.
 */
public class InitTasks {

    public static void run() {
        if (StarkContextHolder.getAppContext() == null) {
            return;
        }
        TrackingManager.getInstance(StarkContextHolder.getAppContext()).triggerFlush();
    }
}
