/*
 * Splits the snapshot it receives into live and expired ads. Each expired ad is logged with its
 * cache unit, position, source tag and strategy. The expired ads are removed from the pool, and
 * the chain continues with only the live ones, so the next handler never sees an expired ad.
 */
package org.galvalor.stark.core.chain.handler;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.chain.AdHandler;
import org.galvalor.stark.core.chain.HandlerChain;
import org.galvalor.stark.core.cache3.AdCachePool;
import org.galvalor.stark.core.util2.AdLogTracker;

/**
 * //过期filter
 */

public class ExpiredAdFilter implements AdHandler {

    @Override
    public void handle(AdCachePool adCachePool, List<BaseAd2> recycle,
            BaseAd2 item, HandlerChain chain) {
        List<BaseAd2> rightAds = new ArrayList<>();
        List<BaseAd2> overdueAds = new ArrayList();
        for (BaseAd2 ad : recycle) {
            if (!ad.isExpired()) {
                rightAds.add(ad);
            } else {
                BaseAdParameter mBaseAdParameter = ad.mBaseAdParameter;
                AdLogTracker.logOverdue(mBaseAdParameter.cachePoolUnitId,
                        mBaseAdParameter.adPositionId,
                        ad.sourceTag, mBaseAdParameter.cachePoolStrategy);
                overdueAds.add(ad);
            }
        }
        // An empty overdue list makes removeAll return at once without recomputing the weight.
        adCachePool.removeAll(overdueAds);
        chain.proceed(adCachePool, rightAds, item);
    }

}
