/*
 * Loads interstitial placements and hands results out as a RewardedAd. createLoader returns an
 * InterstitialLoadManager, whose workers build an AdParameter for each response item from the
 * cache config. Before delivery, native ads outside scene "an" have their icon and main images
 * downloaded and attached. isBusy stays true during that download, and removeAd logs a
 * cancellation event if it happens meanwhile.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.PlaybackStatus;
import org.galvalor.stark.core.analytics.AdSourceEvent;
import org.galvalor.stark.core.analytics.EventQueue;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.strategy.model.AdResponseItem;
import org.galvalor.stark.core.interstitial.AdParameter;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeAdContainer2;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.ImageLoader2;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.RewardAdOptions;
import org.galvalor.stark.openapi.RewardedAd;

public class InterstitialLoader extends BaseAdLoader {

    /**
     * Set through setInterstitialAd; the same instance is refilled for each delivered wrapper.
     */
    private RewardedAd interstitialAd;
    private long startTime;
    private NativeAd2 nativeAd;

    @Override
    public AdBase createWrapperAd(AdWrapper adWrapper) {
        return deliverWrapperAd(adWrapper);

    }

    /**
     * Requires setInterstitialAd first. Each call replaces the wrapper on the shared instance and
     * returns it.
     */
    public RewardedAd deliverWrapperAd(AdWrapper adWrapper) {
        interstitialAd.setAdInstance(adWrapper);
        return interstitialAd;
    }

    @Override
    public AdType getAdType() {
        return AdType.TYPE_UNKNOW;
    }

    public InterstitialLoader(Context context, String placementId, RewardAdOptions adOption) {
        super(context,
                placementId,
                AdCachePool.AD_CACHE_POOL_INTERSTITIAL,
                adOption);
    }

    @Override
    public AbstractAdLoadManager createLoader(Context c, PlaybackStatus adOption, AdCacheConfig impl) {
        return createInterstitialLoader(c, (RewardAdOptions) adOption, impl);
    }

    @Override
    protected void deliverAd(AdBase ad) {
        deliverRewardedAd((RewardedAd) ad);

    }

    /**
     * Example: a native wrapper in scene "an" is delivered at once, while the same wrapper in any
     * other scene waits for its images.
     */
    protected void deliverRewardedAd(RewardedAd rewardedAd) {

        AdWrapper adWrapper = rewardedAd.getAdInstance();
        if (adWrapper != null && adWrapper.isNative() && !TextUtils.equals(rewardedAd.getScene(), "an"))
            loadNativeImages(rewardedAd);
        else
            super.deliverAd(rewardedAd);

    }

    /**
     * True from the start of an image download until it succeeds or fails; isBusy includes it.
     */
    boolean imageLoading;

    /**
     * At least one of the icon and main URLs must be present, else the load fails with
     * IMAGE_URL_EMPTY and nothing is downloaded.
     */
    private void loadNativeImages(final RewardedAd interstitialAd) {

        ArrayList<String> imageUrls = new ArrayList<>();
        final BaseStaticNativeAd baseNativeAd = interstitialAd.getAdInstance().nativeAd;
        // Kept in nativeAd so removeAd can report a cancellation while images load.
        final NativeAd2 loadingAd = nativeAd = new NativeAd2(context, baseNativeAd);

        final String iconImageUrl = baseNativeAd.getIconImageUrl();
        if (!TextUtils.isEmpty(iconImageUrl)) {
            imageUrls.add(iconImageUrl);
        }
        startTime = SystemClock.elapsedRealtime();
        final String mainImageUrl = baseNativeAd.getMainImageUrl();
        if (!TextUtils.isEmpty(mainImageUrl)) {
            imageUrls.add(mainImageUrl);
        }
        if (imageUrls.isEmpty()) {
            notifyAllFailed(ErrorCode.IMAGE_URL_EMPTY);
            return;
        }
        imageLoading = true;

        ImageLoader2.loadImages(context, imageUrls,
                new ImageLoader2.ImageListener() {
                    @Override
                    public void onImageLoaded(final HashMap<String, Bitmap> loadedImages) {
                        // For each present URL, the bitmap is wrapped as a drawable and set on
                        // both the native ad and its NativeAd2.
                        Drawable drawable = null;
                        Resources resources = context.getResources();
                        if (!TextUtils.isEmpty(iconImageUrl)) {
                            drawable = new BitmapDrawable(resources, loadedImages.get(iconImageUrl));
                            baseNativeAd.setIconImageDrawable(drawable);
                            loadingAd.onImageLoadSuccess(iconImageUrl, drawable);
                        }
                        if (!TextUtils.isEmpty(mainImageUrl)) {
                            drawable = new BitmapDrawable(resources, loadedImages.get(mainImageUrl));
                            baseNativeAd.setMainImageDrawable(drawable);
                            loadingAd.onImageLoadSuccess(mainImageUrl, drawable);
                        }
                        imageLoading = false;
                        // Calls the base deliverAd directly, because deliverAd here would start
                        // another image load.
                        InterstitialLoader.super.deliverAd(interstitialAd);
                    }

                    @Override
                    public void onImageLoadFailed(final Throwable throwable) {
                        // A failure fails all waiters and logs an event with the time since
                        // startTime.
                        notifyAllFailed(ErrorCode.IMAGE_DOWNLOAD_FAILURE);
                        imageLoading = false;
                        reportLoadCancel(loadingAd, ErrorCode.IMAGE_DOWNLOAD_FAILURE);
                    }
                }
        );
    }

    public void setInterstitialAd(RewardedAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public boolean isBusy() {
        return super.isBusy() || imageLoading;
    }

    /**
     * Its getAdType returns null, so requestCacheInfo takes the type from each response item.
     */
    public static class InterstitialLoadWorker extends AbstractAdLoadWorker<RewardAdOptions> {

        public InterstitialLoadWorker(Context context, RewardAdOptions adOption, AdCacheConfig impl) {
            super(context, adOption, impl);
        }

        @Override
        public AdPool<AdWrapper> createPool() {
            // The pool is keyed by config.title, which is also sent as cachePoolName.
            return  AdCachePoolManager.getInstance(context)
                    .getAdPool(
                            config.title
                    );
        }

        /**
         * Combines per-load settings from the config (ids, session key, mode, timeouts, pool name
         * and strategy, tag, extras) with per-source data from the item. The expire time comes
         * from GlobalConfigHelper by sample class.
         */
        @Override
        public BaseAdParameter createAdParameter(AdCacheConfig impl, AdResponseItem responseItem) {
            AdParameter adParameter = new AdParameter();
            adParameter.adPositionId = adParameter.demandAdPositionId = impl.placementId;
            adParameter.cachePoolUnitId = adParameter.demandPoolUnitId = impl.sourceId;
            adParameter.sessionId = impl.adKey;

            adParameter.requestType = impl.adCount;
            // applyConfig below sets both of these flags to true.
            adParameter.isCached = impl.fillOnMiss;
            adParameter.isRetry = impl.autoLoad;
            adParameter.bestWaitingTime = impl.cacheTimeout;
            adParameter.timeout = impl.loadTimeout;
            adParameter.requestCount = impl.cacheVersion;
            adParameter.cachePoolName = impl.title;
            adParameter.cachePoolStrategy = impl.subtitle;

            adParameter.classData = responseItem.getClassData();
            adParameter.className = responseItem.getClassName();

            adParameter.echelonLevel = responseItem.getEchelonLevel();
            adParameter.indexInEchelon = responseItem.getIndexInEchelon();
            adParameter.weight = responseItem.getWeight();
            adParameter.sampleClassName = responseItem.getSampleClassName();
            adParameter.starkAdType = getAdType();

            adParameter.impressionTrackers = responseItem.getImpressionTrackers();
            adParameter.clickTrackers = responseItem.getClickTrackers();
            adParameter.closeTrackers = responseItem.getCloseTrackers();
            adParameter.expireTime = GlobalConfigHelper.getExpiredMs(responseItem.getSampleClassName());
            adParameter.adTag = impl.tag;

            adParameter.extraS = impl.extra;

            return adParameter;
        }

        public AdType getAdType() {
            return null;
        }
    }

    public static class InterstitialLoadManager extends AbstractAdLoadManager<RewardAdOptions> {

        public InterstitialLoadManager(Context context, RewardAdOptions adOption, AdCacheConfig info) {
            super(context, adOption, info);
        }


        @Override
        public AbstractAdLoadWorker createWorker(Context context, AdCacheConfig impl, RewardAdOptions adOption) {
            return new InterstitialLoadWorker(context, adOption, impl);
        }
    }

    public AbstractAdLoadManager createInterstitialLoader(Context c, final RewardAdOptions adOption, AdCacheConfig impl) {

        return new InterstitialLoadManager(c, adOption, impl);
    }

    /**
     * Both flags reach every AdParameter as isCached and isRetry.
     */
    @Override
    protected void applyConfig(AdCacheConfig impl) {
        impl.fillOnMiss = true;
        impl.autoLoad = true;
    }

    @Override
    public void removeAd(String adUnit) {
        super.removeAd(adUnit);
        if (imageLoading && nativeAd != null) {
            reportLoadCancel(nativeAd, ErrorCode.LOADER_CANCEL);
        }
    }

    /**
     * Builds an analytics event keyed by the native container's unique id, with the error and the
     * time since image loading began, and queues it through EventQueue.
     */
    private void reportLoadCancel(NativeAd2 nativeAd, ErrorCode errorCode) {
        long take = SystemClock.elapsedRealtime() - startTime;
        NativeAdContainer2 m = (NativeAdContainer2) nativeAd.getAdInstance().mBaseAdParameter;
        AdSourceEvent adSourceEvent = new AdSourceEvent(m.getUniqueId());
        adSourceEvent.setNativeAdInfo(nativeAd.getAdInstance(), errorCode);
        adSourceEvent.setTake(take);
        EventQueue.enqueue(context, adSourceEvent);
    }

}
