/*
 * Runs on the UI thread after the background fetch and settles the loader once. A missing or
 * invalid entry fails it, the first unexpired offer found in the entry's nested lists completes
 * it, and otherwise it fails. Every path returns null.
 */
package org.galvalor.stark.athena.adapter;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.cache.StrategyException;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.strategy.model.AdResponseItem;

class AthenaLoadContinuation implements Continuation<AdCacheEntry, Object> {

    final AthenaNative.AthenaNativeLoader loader;

    AthenaLoadContinuation(AthenaNative.AthenaNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object then(Task<AdCacheEntry> task) throws Exception {

        final AdCacheEntry cachedData = task.getResult();

        if (null == cachedData) {
            loader.fail(ErrorCode.UPDATE_OFFER_FAIL);
            return null;
        }

        // An invalid entry reports the code from its own StrategyException when it has one;
        // UPDATE_OFFER_FAIL_INVALID is used only when no error is stored.
        if (!cachedData.isValid(true)) {
            final StrategyException error = cachedData.error;
            if (null != error) {
                loader.fail(error.toOfferErrorCode());
            } else {
                loader.fail(ErrorCode.UPDATE_OFFER_FAIL_INVALID);
            }
            return null;
        }

        final List<List<AdResponseItem>> adLists = cachedData.getAdLists();

        // Inner lists are scanned in order, and null or empty lists and null offers are skipped.
        // For example, [[], [expiredOffer, freshOffer]] succeeds with freshOffer.
        for (List<AdResponseItem> children : adLists) {
            if (null != children && children.size() != 0) {
                for (AdResponseItem offer : children) {
                    if( null != offer && !offer.isExpired()) {
                        loader.succeed(offer);
                        return null;
                    }
                }
            }
        }


        // Reached when no offer qualified. A stored error is still preferred; otherwise the entry
        // reports UPDATE_OFFER_FAIL_EXPIRED, even when every inner list was empty.
        final StrategyException error = cachedData.error;
        if (null != error) {
            loader.fail(error.toOfferErrorCode());
        } else {
            loader.fail(ErrorCode.UPDATE_OFFER_FAIL_EXPIRED);
        }

        return null;
    }
}
