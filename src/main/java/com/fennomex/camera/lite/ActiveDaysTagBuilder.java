/*
 * Supplies ScenarizedControl with two values read from Scheduler: the stored activeDays preference
 * and the current session id, which serves as the broadcast action.
 */
package com.fennomex.camera.lite;

import org.teltabex.scheduler.Scheduler;
import org.app.scenarized.control.ScenarizedControl;

public final class ActiveDaysTagBuilder extends ScenarizedControl.Builder {
    ActiveDaysTagBuilder() {
    }

    @Override // org.app.scenarized.control.ScenarizedControl.Builder
    public String getActiveDays() {
        // Passes "0" as the default to use when the activeDays preference has not been stored.
        return Scheduler.getPref("activeDays", "0");
    }

    @Override // org.app.scenarized.control.ScenarizedControl.Builder
    public String getBroadcastAction() {
        return Scheduler.sessionId;
    }
}
