/*
 * Rewarded-ad variant of the cache loader, bound to the reward cache pool and the reward ad type.
 * createLoader builds a RewardLoaderTask whose worker, RewardAdFactory, gets its pool by config
 * title and turns each response item into a RewardedAdParameter. Delivery creates no new ad
 * object: the caller-supplied StarkAd set by setRewardAd receives the pooled network ad and is
 * returned. applyConfig leaves the cache config as the base built it.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.PlaybackStatus;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.StarkAd;
import org.galvalor.stark.openapi.VideoConfig;

public class RewardCacheLoader extends BaseAdLoader {

    /**
     * Set through setRewardAd. deliverWrapperAd dereferences it, so it must be set before any
     * delivery.
     */
    private StarkAd rewardAd;

    public RewardCacheLoader(Context context, String mPlacementId, VideoConfig mInterstitialAdOption) {
        super(context, mPlacementId, AdCachePool.AD_CACHE_POOL_REWARD, mInterstitialAdOption);
    }

    @Override
    public AdBase createWrapperAd(AdWrapper ad) {
        return deliverWrapperAd(ad);
    }

    @Override
    public AdType getAdType() {
        return AdType.TYPE_REWARD;
    }

    @Override
    public AbstractAdLoadManager createLoader(Context context, PlaybackStatus adOption, AdCacheConfig arguments) {
        // Options must be a VideoConfig; any other PlaybackStatus type fails the cast.
        return createRewardLoader(
                context,
                (VideoConfig) adOption,
                arguments);
    }

    /**
     * No reward options map into the cache config, so the config stays unchanged.
     */
    @Override
    protected void applyConfig(AdCacheConfig c) {

    }

    public AbstractAdLoadManager createRewardLoader(Context context, VideoConfig adOption, AdCacheConfig arguments) {
        return new RewardLoaderTask(context, adOption, arguments);
    }

    public void setRewardAd(StarkAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    public StarkAd deliverWrapperAd(AdWrapper ad) {
        // Each delivery reuses the same StarkAd and replaces its loaded ad with this wrapper's
        // network ad.
        rewardAd.setLoadedAd(ad.networkAd);
        return rewardAd;
    }

    static class RewardAdFactory extends AbstractAdLoadWorker<VideoConfig> {

        public RewardAdFactory(Context context, VideoConfig arguments, AdCacheConfig adOption) {
            // The parameter named arguments holds the VideoConfig and adOption holds the cache
            // config; both are passed through in that order.
            super(context, arguments, adOption);
        }

        @Override
        public AdPool<AdWrapper> createPool() {
            return AdCachePoolManager.getInstance(context).getAdPool(config.title);
        }

        @Override
        public BaseAdParameter createAdParameter(AdCacheConfig adCacheConfig, AdResponseItem adResponseItem) {
            // Fills the same config and response-item fields as the native factory, but not the
            // native-only container type, style, preload and persistence values.
            RewardedAdParameter ad = new RewardedAdParameter();
            ad.setAdPositionId(adCacheConfig.placementId);
            ad.setDemandAdPositionId(adCacheConfig.placementId);
            ad.setCachePoolUnitId(adCacheConfig.sourceId);
            ad.setDemandPoolUnitId(adCacheConfig.sourceId);
            ad.setSessionId(adCacheConfig.adKey);
            ad.setRequestType(adCacheConfig.adCount);
            ad.setCached(adCacheConfig.fillOnMiss);
            ad.setRetry(adCacheConfig.autoLoad);
            ad.setBestWaitingTime(adCacheConfig.cacheTimeout);
            ad.setTimeout(adCacheConfig.loadTimeout);
            ad.setRequestCount(adCacheConfig.cacheVersion);
            ad.setCachePoolName(adCacheConfig.title);
            ad.setCachePoolStrategy(adCacheConfig.subtitle);
            ad.setClassData(adResponseItem.getClassData());
            ad.setClassName(adResponseItem.getClassName());
            ad.setEchelonLevel(adResponseItem.getEchelonLevel());
            ad.setIndexInEchelon(adResponseItem.getIndexInEchelon());
            ad.setWeight(adResponseItem.getWeight());
            ad.setSampleClassName(adResponseItem.getSampleClassName());
            ad.setStarkAdType(adType());
            ad.setImpressionTrackers(adResponseItem.getImpressionTrackers());
            ad.setClickTrackers(adResponseItem.getClickTrackers());
            ad.setCloseTrackers(adResponseItem.getCloseTrackers());
            ad.setExpireTime(GlobalConfigHelper.getExpiredMs(adResponseItem.getSampleClassName()));
            ad.setAdTag(adCacheConfig.tag);
            ad.setExtraS(adCacheConfig.extra);
            return ad;
        }

        public AdType adType() {
            return AdType.TYPE_REWARD;
        }
    }

    static class RewardLoaderTask extends AbstractAdLoadManager<VideoConfig> {

        public RewardLoaderTask(Context context, VideoConfig option, AdCacheConfig c) {
            super(context, option, c);
        }

        @Override
        public AbstractAdLoadWorker createWorker(Context context, AdCacheConfig arguments, VideoConfig adOption) {
            // Passes options before config, matching the order of the factory constructor.
            return new RewardAdFactory(context, adOption, arguments);
        }
    }
}
