/*
 * Carries the arguments of one fetchAds call to the background executor, runs
 * AdDataManager.requestAds there, and then counts the latch down so that a waiting caller resumes.
 * The field named placementId holds the load id that fetchAds chose. pendingMap and resultMap are
 * the same maps the caller later reads under pendingMap's lock.
 */
package org.galvalor.stark.core.fetch;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

class FetchTask implements Callable<Void> {
    final Context context;
    final boolean forceRefresh;
    final AdDataManager manager;
    final String placementId;
    final Map pendingMap;
    final Map requestParams;
    final Map resultMap;
    final long startTime;
    final boolean sync;
    final CountDownLatch latch;

    FetchTask(AdDataManager manager, Context context, String placementId, Map requestParams, Map pendingMap, Map resultMap, boolean sync, boolean forceRefresh, long startTime, CountDownLatch latch) {
        this.manager = manager;
        this.context = context;
        this.placementId = placementId;
        this.requestParams = requestParams;
        this.pendingMap = pendingMap;
        this.resultMap = resultMap;
        this.sync = sync;
        this.forceRefresh = forceRefresh;
        this.startTime = startTime;
        this.latch = latch;
    }

    public Void execute() {
        this.manager.requestAds(this.context, this.placementId, this.requestParams, this.pendingMap, this.resultMap, this.sync, this.forceRefresh);
        // This runs only after requestAds returns, so a caller whose await completes reads a map
        // that is no longer being written.
        this.latch.countDown();
        return null;
    }

    @Override
    public Void call() {
        return execute();
    }
}
