/*
 * Fetches the cache entry for the loader's position and session. It runs on Bolts' background
 * executor, and its result is passed to AthenaLoadContinuation.
 */
package org.galvalor.stark.athena.adapter;

import java.util.concurrent.Callable;

import org.galvalor.stark.core.fetch.AdDataManager;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;

class AthenaLoadCallable implements Callable<AdCacheEntry> {

    final AthenaNative.AthenaNativeLoader loader;

    AthenaLoadCallable(AthenaNative.AthenaNativeLoader loader) {
        this.loader = loader;
    }

    public AdCacheEntry fetchOffer() {
        // The last argument is the negation of isPersistent, so a persistent parameter passes
        // false.
        return AdDataManager.getInstance().loadAdSync(loader.context, loader.adParameter.adPositionId, loader.adParameter.sessionId, !loader.adParameter.isPersistent);
    }

    @Override
    public AdCacheEntry call() {
        return fetchOffer();
    }
}
