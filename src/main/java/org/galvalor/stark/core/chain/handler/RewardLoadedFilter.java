package org.galvalor.stark.core.chain.handler;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.core.chain.AdHandler;
import org.galvalor.stark.core.chain.HandlerChain;
import org.galvalor.stark.core.cache3.AdCachePool;
import org.galvalor.stark.openapi.AdType;

/**
 * //激励广告中，如果已经rewardAdLoaded，则认为这个广告已经被消耗
 */

public class RewardLoadedFilter implements AdHandler {

    /**
     * Only a AdWrapper can count as consumed (its ad was already shown); an ad of any other type
     * is kept. The wrapper's isAdLoaded means ready to show, which every fresh pool ad is.
     */
    private boolean isLoadedReward(BaseAd2 ad) {
        if (!(ad instanceof AdWrapper)) {
            return false;
        } else {
            return ((AdWrapper) ad).isDisplayed();
        }
    }

    private boolean isRewardAd(BaseAd2 ad) {
        return ad.mBaseAdParameter.starkAdType == AdType.TYPE_REWARD;
    }

    /**
     * A reward ad that is already loaded counts as consumed and is removed from the pool; the
     * unloaded ones go on down the chain.
     */
    @Override
    public void handle(AdCachePool adCachePool, List<BaseAd2> recycle,
            BaseAd2 item, HandlerChain chain) {
        List<BaseAd2> rightAds = new ArrayList<>();
        List<BaseAd2> unRewardAds = new ArrayList<BaseAd2>();
        // At the first non-reward ad, the whole unfiltered list is handed on and the scan stops.
        for (BaseAd2 rAd : recycle) {
            if (!isRewardAd(rAd)) {
                chain.proceed(adCachePool, recycle, item);
                return;
            } else {
                // reward ad
                if (!isLoadedReward(rAd)) {
                    rightAds.add(rAd);
                } else {
                    unRewardAds.add(rAd);
                }
            }
        }
        adCachePool.removeAll(unRewardAds);
        chain.proceed(adCachePool, rightAds, item);
    }

}
