/*
 * Native-ad variant of the cache loader, binding the shared loader base to the native cache pool
 * and native ad type and supplying the per-type pieces the base asks for. createLoader builds a
 * NativeLoaderTask, whose createWorker returns a NativeAdFactory. That factory gets its pool from
 * AdCachePoolManager by the config title and turns each strategy response item into a
 * NativeAdContainer2 parameter. applyConfig copies native options into the cache config, and
 * createWrapperAd puts a pooled AdWrapper's native ad into a new NativeAd2. A cancel flag keeps
 * the loader reporting busy and makes removeAd log a cancel event.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;
import android.os.SystemClock;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.PlaybackStatus;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.analytics.EventQueue;
import org.galvalor.stark.core.analytics.AdSourceEvent;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdOptions2;

public class NativeCacheLoader extends BaseAdLoader {

    /**
     * When set, isBusy reports true whatever the base state is, and removeAd emits a cancel event
     * for pendingRequest.
     */
    private boolean loadCancelled;
    /**
     * Start point on the elapsedRealtime clock; reportLoadCancel subtracts it from the current
     * elapsedRealtime to get the load cost.
     */
    private long startTime;
    private NativeAd2 pendingRequest;

    public NativeCacheLoader(Context context, String placementId, NativeAdOptions2 nativeAdOption) {
        super(context, placementId, AdCachePool.AD_CACHE_POOL_NATIVE, nativeAdOption);
    }

    @Override
    public AdBase createWrapperAd(AdWrapper ad) {
        return deliverWrapperAd(ad);
    }

    @Override
    public boolean isBusy() {
        return super.isBusy() || loadCancelled;
    }

    @Override
    public void removeAd(String adKey) {
        super.removeAd(adKey);
        // Base removal runs first. The cancel report needs both the flag and a pending request, so
        // a null request sends nothing.
        if (loadCancelled && pendingRequest != null) {
            reportLoadCancel(pendingRequest, ErrorCode.LOADER_CANCEL);
        }
    }

    @Override
    public AdType getAdType() {
        return AdType.TYPE_NATIVE;
    }

    @Override
    public AbstractAdLoadManager createLoader(Context context, PlaybackStatus adOption, AdCacheConfig arguments) {
        // The base passes options as PlaybackStatus; here they must be NativeAdOptions2 or the
        // cast throws ClassCastException.
        return createNativeLoader(
                context,
                (NativeAdOptions2) adOption,
                arguments);
    }

    public AbstractAdLoadManager createNativeLoader(Context context, NativeAdOptions2 adOption, AdCacheConfig arguments) {
        return new NativeLoaderTask(context, adOption, arguments);
    }

    @Override
    protected void applyConfig(AdCacheConfig c) {
        // A null option value leaves the config's existing fillOnMiss or autoLoad as it was, while
        // container type and style are copied even when null.
        if (((NativeAdOptions2) adOption).getAllowVideo() != null) {
            c.fillOnMiss = ((NativeAdOptions2) adOption).getAllowVideo();
        }
        if (((NativeAdOptions2) adOption).getShowTitle() != null) {
            c.autoLoad = ((NativeAdOptions2) adOption).getShowTitle();
        }
        c.containerType = ((NativeAdOptions2) adOption).getContainerType();
        c.adStyle = ((NativeAdOptions2) adOption).getStyle();
    }

    private void reportLoadCancel(NativeAd2 request, ErrorCode errorCode) {
        // The cost is the elapsedRealtime difference, e.g. startTime 10000 and now 12500 give a
        // take of 2500 ms.
        final long adCost = SystemClock.elapsedRealtime() - startTime;
        // The request's ad instance must carry a NativeAdContainer2 parameter, whose unique id
        // keys the analytics event.
        BaseAdParameter p = ((NativeAdContainer2) request.getAdInstance().mBaseAdParameter);
        AdSourceEvent event = new AdSourceEvent(p.getUniqueId());
        event.setNativeAdInfo(request.getAdInstance(), errorCode);
        event.setTake(adCost);
        EventQueue.enqueue(context, event);
    }


    public NativeAd2 deliverWrapperAd(AdWrapper ad) {
        // Each call builds a new NativeAd2 around the wrapper's native ad.
        return new NativeAd2(context, ad.nativeAd);
    }

    static class NativeAdFactory extends AbstractAdLoadWorker<NativeAdOptions2> {

        public NativeAdFactory(Context context, NativeAdOptions2 adOption, AdCacheConfig arguments) {
            super(context, adOption, arguments);
        }

        @Override
        public AdPool<AdWrapper> createPool() {
            // The pool is looked up by the config title, the same value stored as the cache pool
            // name on each parameter.
            return AdCachePoolManager.getInstance(context).getAdPool(config.title);
        }

        @Override
        public BaseAdParameter createAdParameter(AdCacheConfig adCacheConfig, AdResponseItem adResponseItem) {
            // Config fields supply the placement, pool, session, timing and style values, and the
            // response item supplies the class, echelon, weight and tracker data.
            NativeAdContainer2 ad = new NativeAdContainer2();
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
            ad.setNativeAdContainerType(adCacheConfig.containerType);
            ad.setClassData(adResponseItem.getClassData());
            ad.setClassName(adResponseItem.getClassName());
            ad.setEchelonLevel(adResponseItem.getEchelonLevel());
            ad.setIndexInEchelon(adResponseItem.getIndexInEchelon());
            ad.setWeight(adResponseItem.getWeight());
            ad.setSampleClassName(adResponseItem.getSampleClassName());
            ad.setStarkAdType(adType());
            ad.setPersistent(adResponseItem.isPersistent());
            ad.setImpressionTrackers(adResponseItem.getImpressionTrackers());
            ad.setClickTrackers(adResponseItem.getClickTrackers());
            ad.setCloseTrackers(adResponseItem.getCloseTrackers());
            ad.setPreload(adCacheConfig.muted);
            ad.setNativeAdStyle(adCacheConfig.adStyle);
            ad.setAdTag(adCacheConfig.tag);
            ad.setExtraS(adCacheConfig.extra);
            // Container type falls back to UN_KNOW when the options gave none, so the returned
            // parameter never holds null here.
            if (ad.getNativeAdContainerType() == null) {
                ad.setNativeAdContainerType(NativeAdOptions2.NativeAdContainerType.UN_KNOW);
            }
            // Expiry comes from global config, keyed by the sample class name.
            ad.setExpireTime(GlobalConfigHelper.getExpiredMs(adResponseItem.getSampleClassName()));
            return ad;
        }

        public AdType adType() {
            return AdType.TYPE_NATIVE;
        }
    }

    static class NativeLoaderTask extends AbstractAdLoadManager<NativeAdOptions2> {

        public NativeLoaderTask(Context context, NativeAdOptions2 adOption, AdCacheConfig arguments) {
            super(context, adOption, arguments);
        }

        @Override
        public AbstractAdLoadWorker createWorker(Context context, AdCacheConfig arguments, NativeAdOptions2 adOption) {
            // Reorders the arguments into the factory's options-then-config constructor.
            return new NativeAdFactory(context, adOption, arguments);
        }
    }
}
