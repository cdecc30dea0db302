/*
 * Turns the dispatcher's strategy result into loader actions. A failure is reported and all
 * waiters fail; a success records the ad unit and displays the entry under the loader's current
 * key.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;

class DispatcherCallback implements AdLoadDispatcher.LoadCallback {
    final BaseAdLoader loader;


    DispatcherCallback(BaseAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(ErrorCode errorCode) {
        loader.reportLoadResult(null, errorCode);
        loader.notifyAllFailed(errorCode);
    }

    @Override
    public void onSuccess(CacheEntryHolder holder) {
        final AdCacheEntry adCacheEntry;
        // A null holder or entry is handled like a failure with UPDATE_STRATEGY_FAIL.
        if (holder == null || (adCacheEntry = holder.adInfo) == null) {
            onError(ErrorCode.UPDATE_STRATEGY_FAIL);
            return;
        }
        loader.reportLoadResult(holder, ErrorCode.RESULT_0K);
        loader.config.adUnit = adCacheEntry.getAdUnit();
        loader.displayAd(loader.currentKey, adCacheEntry);
    }

}
