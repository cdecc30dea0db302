/*
 * Static entry point for the splash SDK. init stores the splash config, builds ad settings for a
 * native and an interstitial position and registers both with StarkSdk, then refreshes the timer
 * monitor; isSettingOn reads the saved switch. buildAdConfig turns the per-position values from
 * AdConfigHelper into an AdConfig, or returns null when that position has no cache key.
 */
package org.galvalor.splash.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.galvalor.splash.sdk.ad.monitor.TimerMonitorManager;
import org.galvalor.splash.sdk.config.AdConfigHelper;
import org.galvalor.splash.sdk.config.SdkConfig;
import org.galvalor.splash.sdk.check.SplashSettings;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.StarkSdk;

public class SplashManager {

    /**
     * Set only by init, so getConfig returns null until init has run.
     */
    private static SplashConfig sConfig;

    public static SplashConfig getConfig() {
        return sConfig;
    }

    /**
     * Every builder value is looked up with the same posKey; the skip parameter is applied only
     * when isSkippable is true for that key.
     */
    public static AdConfig buildAdConfig(Context context, AdCachePool adCachePool, String posKey, String placementId) {
        AdConfigHelper adSettings = AdConfigHelper.getInstance(context);
        String cacheKey = adSettings.getCacheKey(posKey);
        // Without a cache key no AdConfig is built and callers receive null.
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        } else {
            AdConfig.Builder adConfigBuilder = new AdConfig.Builder(adCachePool, placementId, cacheKey);
            adConfigBuilder.setRetryCount(adSettings.getRetryCount(posKey));
            adConfigBuilder.setPreload(adSettings.getPreload(posKey));
            adConfigBuilder.setTestMode(adSettings.getTestMode(posKey));
            adConfigBuilder.setCount(adSettings.getCount(posKey));
            adConfigBuilder.setExtraData(adSettings.getExtraData(posKey));
            adConfigBuilder.setTag(adSettings.getTag(posKey));
            adConfigBuilder.setAutoLoad(adSettings.getAutoLoad(posKey));
            if (adSettings.isSkippable(posKey)) {
                adConfigBuilder.setSkippable(true, adSettings.getSkipParam(posKey));
            }
            return adConfigBuilder.build();
        }
    }

    public static void preloadAds(Context context) {
        AdConfig nativeAdConfig = buildAdConfig(context, AdCachePool.AD_CACHE_POOL_NATIVE, "id.ca.po.s.n.pos", "M-Flash-Group-Native(Banner-300*250)-0041");
        AdConfig intAdConfig = buildAdConfig(context, AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "id.ca.po.s.i.pos", "M-Flash-Group-Interstitial-0042");
        // Either config may be null when its position has no cache key; both are passed on as they
        // are.
        StarkSdk.addListeners(nativeAdConfig, intAdConfig);
    }

    public static void checkDebugCode(Context context, String keyword) {
        // Debug mode is switched on only when keyword equals the fixed code exactly; empty or null
        // input does nothing.
        if (!TextUtils.isEmpty(keyword) && TextUtils.equals(keyword, "aw9XCf")) {
            SdkConfig.getInstance(context).enableDebugMode();
        }
    }

    public static void init(SplashConfig config, Context context) {
        sConfig = config;
        preloadAds(context);
        TimerMonitorManager.getInstance(context).refresh();
    }

    public static boolean isSettingOn(Context context) {
        return SplashSettings.getInstance(context).isEnabled();
    }

}
