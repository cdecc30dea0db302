/*
 * Interstitial form of BaseAdLoader, bound to the interstitial-only cache pool. It builds an
 * InterstitialCacheFactory as its load manager; that factory's InterstitialCacheItem workers turn
 * each AdResponseItem plus the shared AdCacheConfig into an AdParameter and use the pool named by
 * config.title. Ads handed to waiters are exposed through one caller-supplied InterstitialAd2,
 * which setInterstitialAd must provide before any ad is delivered.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.PlaybackStatus;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdOptions;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.InterstitialAd2;

public class InterstitialAdCache extends BaseAdLoader {
    private InterstitialAd2 interstitialAd;

    public InterstitialAdCache(Context context, String placementId, AdOptions adOption) {
        // The pool is fixed for this type; BaseAdLoader derives its poolKey and primary pool from
        // it and the placement id.
        super(context, placementId, AdCachePool.AD_CACHE_POOL_INTERSTITIAL_ONLY, adOption);
    }

    @Override // org.galvalor.stark.core.cache4.BaseAdLoader
    protected void applyConfig(AdCacheConfig config) {
    }

    @Override // org.galvalor.stark.core.cache4.BaseAdLoader
    public AbstractAdLoadManager createLoader(Context context, PlaybackStatus adOption, AdCacheConfig config) {
        // The cast holds because the only constructor accepts AdOptions and passes it to super as
        // the option.
        return createInterstitialLoader(context, (AdOptions) adOption, config);
    }

    public AbstractAdLoadManager createInterstitialLoader(Context context, AdOptions adOption, AdCacheConfig config) {
        return new InterstitialCacheFactory(context, adOption, config);
    }

    @Override // org.galvalor.stark.core.cache4.BaseAdLoader
    public AdBase createWrapperAd(AdWrapper result) {
        return buildInterstitialAd(result);
    }

    public InterstitialAd2 buildInterstitialAd(AdWrapper result) {
        // The same InterstitialAd2 object is returned for every delivery, with setAdInstance
        // called on it each time. It must have been set beforehand, or this throws
        // NullPointerException.
        this.interstitialAd.setAdInstance(result.staticAd);
        return this.interstitialAd;
    }

    @Override // org.galvalor.stark.core.cache4.BaseAdLoader
    public AdType getAdType() {
        return AdType.TYPE_INTERSTITIAL;
    }

    public void setInterstitialAd(InterstitialAd2 interstitialAd2) {
        this.interstitialAd = interstitialAd2;
    }

    static class InterstitialCacheFactory extends AbstractAdLoadManager<AdOptions> {
        public InterstitialCacheFactory(Context context, AdOptions adOption, AdCacheConfig config) {
            super(context, adOption, config);
        }

        @Override // org.galvalor.stark.core.cache4.CacheLoaderFactory
        public AbstractAdLoadWorker createWorker(Context context, AdCacheConfig config, AdOptions adOption) {
            return new InterstitialCacheItem(context, adOption, config);
        }
    }

    static class InterstitialCacheItem extends AbstractAdLoadWorker<AdOptions> {
        public InterstitialCacheItem(Context context, AdOptions adOption, AdCacheConfig config) {
            super(context, adOption, config);
        }

        @Override // org.galvalor.stark.core.cache4.CacheLoader
        public BaseAdParameter createAdParameter(AdCacheConfig config, AdResponseItem data) {
            BaseAdParameter info = new AdParameter();
            info.adPositionId = config.placementId;
            info.demandAdPositionId = config.placementId;
            info.cachePoolUnitId = config.sourceId;
            info.demandPoolUnitId = config.sourceId;
            info.sessionId = config.adKey;
            info.requestType = config.adCount;
            info.isCached = config.fillOnMiss;
            info.isRetry = config.autoLoad;
            info.bestWaitingTime = config.cacheTimeout;
            info.timeout = config.loadTimeout;
            info.requestCount = config.cacheVersion;
            info.cachePoolName = config.title;
            info.cachePoolStrategy = config.subtitle;
            info.classData = data.getClassData();
            info.className = data.getClassName();
            info.echelonLevel = data.getEchelonLevel();
            info.indexInEchelon = data.getIndexInEchelon();
            info.weight = data.getWeight();
            info.sampleClassName = data.getSampleClassName();
            info.starkAdType = getAdType();
            info.impressionTrackers = data.getImpressionTrackers();
            info.clickTrackers = data.getClickTrackers();
            info.closeTrackers = data.getCloseTrackers();
            // Expiry is looked up per sample class name in the global config.
            info.expireTime = GlobalConfigHelper.getExpiredMs(data.getSampleClassName());
            info.adTag = config.tag;
            info.extraS = config.extra;
            return info;
        }

        @Override // org.galvalor.stark.core.cache4.CacheLoader
        public AdPool<AdWrapper> createPool() {
            // config.title holds the poolKey, so this looks up the pool with the same key that
            // BaseAdLoader used for primaryCache.
            return AdCachePoolManager.getInstance(this.context).getAdPool(this.config.title);
        }

        /**
         * Supplies starkAdType for createAdParameter.
         */
        public AdType getAdType() {
            return AdType.TYPE_INTERSTITIAL;
        }
    }
}
