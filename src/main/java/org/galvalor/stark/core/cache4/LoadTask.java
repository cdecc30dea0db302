package org.galvalor.stark.core.cache4;

import java.util.concurrent.Callable;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;

/**
 * Background half of AdLoadDispatcher.loadAd.
 */
class LoadTask implements Callable<Object> {
    final AdLoadDispatcher dispatcher;
    final String placementId;
    final String placementType;

    LoadTask(AdLoadDispatcher dispatcher, String placementId, String placementType) {
        this.dispatcher = dispatcher;
        this.placementId = placementId;
        this.placementType = placementType;
    }

    /**
     * Always returns a holder, never null. On an exception or a null entry its fields are left
     * unset by this method. RESULT_0K goes into primaryCache on success, and into secondaryCache
     * when the entry has no error.
     */
    public CacheEntryHolder loadAdInBackground() {
        CacheEntryHolder result = new CacheEntryHolder();
        try {
            AdCacheEntry entry = this.dispatcher.cache.loadAd(this.dispatcher.context, this.placementId, this.placementType);
            if (entry != null) {
                if (entry.isSuccess()) {
                    result.adInfo = entry;
                    result.primaryCache = ErrorCode.RESULT_0K;
                } else {
                    result.primaryCache = ErrorCode.UPDATE_STRATEGY_FAIL;
                }
                if (entry.error == null) {
                    result.secondaryCache = ErrorCode.RESULT_0K;
                } else {
                    result.secondaryCache = entry.error.getResult();
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        return loadAdInBackground();
    }
}
