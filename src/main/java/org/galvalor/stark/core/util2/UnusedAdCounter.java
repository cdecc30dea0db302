/*
 * Singleton that queues unused-ad count increments and reports onto one background thread, so
 * tasks run in submission order and their read-then-write steps don't interleave with each other.
 * Increments are stored under the ad's cache pool name, so reportUnusedCount finds them only when
 * given that same name.
 */
package org.galvalor.stark.core.util2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.galvalor.stark.core.BaseAd2;

public class UnusedAdCounter {
    private static volatile UnusedAdCounter instance;
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private UnusedAdCounter() {

    }

    public static UnusedAdCounter getInstance() {
        if (instance == null) {
            synchronized (UnusedAdCounter.class) {
                if (instance == null) {
                    instance = new UnusedAdCounter();
                }
            }
        }

        return instance;
    }

    public void incrementUnusedCount(BaseAd2 ad) {
        executor.execute(new UnusedAdCountIncrementTask(this, ad));
    }

    public void reportUnusedCount(String placementId) {
        executor.execute(new UnusedAdCountReportTask(this, placementId));
    }


}
