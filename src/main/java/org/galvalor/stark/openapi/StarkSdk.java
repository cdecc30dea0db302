/*
 * Public static facade over StarkAdManager. init wires up the application and the adapter class
 * names from AdapterRegistry. The other methods forward cache queries, preloading and release to
 * the manager unchanged. Most methods are one-line delegations, so their behavior on an unknown
 * cache key is whatever StarkAdManager does.
 */
package org.galvalor.stark.openapi;

import android.app.Application;
import android.content.Context;

import org.galvalor.stark.core.AdBase;

public class StarkSdk {
    public static int getRewardCount(String adCacheKey) {

        return StarkAdManager.getRewardCacheCount(adCacheKey);
    }
    public static void init(Application context, AdResponse adResponse, String adCacheKey) {
        // Checked before getApplicationContext is called, so a null argument becomes an
        // IllegalStateException instead of a NullPointerException.
        if (context == null) {
            throw new IllegalStateException("The application parameter is empty");
        }
        // Passes the application twice, as its application context and as the Application itself,
        // plus adCacheKey, which initWithContext receives under the name pendingAdapters.
        initWithContext(context.getApplicationContext(), context, adResponse, adCacheKey);
    }
    public static void release() {
        StarkAdManager.clearCache();
    }

    public static boolean canShow(String cacheKey, String pool, AdBase parameters) {

        return StarkAdManager.cacheAd(cacheKey, pool, parameters);
    }

    public static void preloadPlacements(String... adCacheKeys) {

        StarkAdManager.preloadPlacements(adCacheKeys);
    }

    public static int getPoolSize(String adCacheKeysKey) {

        return StarkAdManager.getNativeOnlyCacheCount(adCacheKeysKey);
    }

    public static boolean hasNativeOnlyCache(String adCacheKey) {
        return StarkAdManager.hasNativeOnlyAd(adCacheKey);
    }

    public static boolean hasRewardCache(String adCacheKey) {
        return StarkAdManager.hasRewardAd(adCacheKey);
    }

    public static boolean hasInterstitialCache(String adCacheKey) {
        return StarkAdManager.hasInterstitialAd(adCacheKey);
    }

    public static boolean hasBannerCache(String adCacheKey) {
        return StarkAdManager.hasInterstitialOnlyAd(adCacheKey);
    }

    public static boolean hasNativeCache(String adCacheKey) {
        return StarkAdManager.hasNativeAd(adCacheKey);
    }

    public static int getNativeCount(String adCacheKey) {
        return StarkAdManager.getNativeCacheCount(adCacheKey);
    }

    public static int getBannerCount(String adCacheKey) {
        return StarkAdManager.getInterstitialOnlyCacheCount(adCacheKey);
    }

    public static int getInterstitialCount(String adCacheKey) {
        return StarkAdManager.getInterstitialCacheCount(adCacheKey);
    }



    public static void preload(Context context) {

        // The context is attached before preloadAll, so the preload runs with it already in place.
        StarkAdManager.attachContext(context);
        StarkAdManager.preloadAll();
    }

    public static boolean isInitialized() {
        return StarkAdManager.isInitialized();
    }

    public static void addListeners(AdConfig... configs){
        StarkAdManager.preloadRequests(configs);
    }


    public static void initWithContext(Context context, Application activity, AdResponse adResponse, String pendingAdapters) {
        // A fresh adapter name list is built per call, so repeated init calls each get their own
        // list.
        StarkAdManager.init(context, activity, adResponse, AdapterRegistry.getAdapterClassNames(), pendingAdapters);
    }


    public static void preloadRewardAd(String adCacheKey, BooleanCallback booleanCallback) {
        // The result arrives later through BooleanCallback rather than as a return value.
        StarkAdManager.waitForRewardAd(adCacheKey, booleanCallback);
    }



}
