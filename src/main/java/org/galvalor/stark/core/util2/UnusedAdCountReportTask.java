/*
 * Reports the stored unused-ad count for one pool through AdLogTracker.logWaste and then resets
 * it, so a stored 3 is logged as 3 and reads back as 0 afterwards.
 */
package org.galvalor.stark.core.util2;

import android.content.Context;

import org.bridevo.sharedpref.SharedPref;
import org.galvalor.stark.core.StarkContextHolder;

class UnusedAdCountReportTask implements Runnable {
    final UnusedAdCounter counter;
    final String placementId;

    UnusedAdCountReportTask(UnusedAdCounter counter, String placementId) {
        this.counter = counter;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        Context context = StarkContextHolder.getAppContext();

        String name = "unsed_ad_count";
        int count = SharedPref.getInt(context, placementId, name, 0);
        AdLogTracker.logWaste(placementId, count);
        // The reset happens even when logWaste skipped the event.
        SharedPref.setIntVal(context, placementId, name, 0);
    }
}
