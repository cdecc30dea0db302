/*
 * Adds one to the persisted unused-ad count of an ad's cache pool, kept in SharedPref under the
 * pool name and the unsed_ad_count name.
 */
package org.galvalor.stark.core.util2;

import android.content.Context;

import org.bridevo.sharedpref.SharedPref;
import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.StarkContextHolder;

class UnusedAdCountIncrementTask implements Runnable {
    final UnusedAdCounter counter;
    final BaseAd2 ad;

    UnusedAdCountIncrementTask(UnusedAdCounter counter, BaseAd2 ad) {
        this.counter = counter;
        this.ad = ad;
    }

    @Override
    public void run() {
        Context context = StarkContextHolder.getAppContext();
        String placementId = ad.mBaseAdParameter.cachePoolName;

        String name = "unsed_ad_count";
        // A missing count starts at 0; the read and the write are separate calls, kept in order by
        // UnusedAdCounter's single thread.
        int count = SharedPref.getInt(context, placementId, name, 0);
        SharedPref.setIntVal(context, placementId, name, count + 1);
    }
}
