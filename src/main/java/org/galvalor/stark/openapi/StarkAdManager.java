/*
 * Static entry point for the ad SDK. init validates its inputs, stores the configuration and
 * application context, then starts network setup, init tasks and placement preloads, some of them
 * on background tasks. Cache queries turn a pool type and placement id into a cache key and read
 * that pool's size from the pool manager. cacheAd moves a loaded, unshown ad from a public handle
 * into the pool its parameter names, and waitForRewardAdWithTimeout watches the reward pool until
 * an ad arrives or time runs out. Preload and clear calls do nothing until init has set the
 * initialized flag.
 */
package org.galvalor.stark.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.device.id.util.DeviceIdHelper;
import org.bridevo.sharedpref.SharedPrefUtils;
import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.cache2.CacheKeys;
import org.galvalor.stark.core.cache2.AdPoolObserver;
import org.galvalor.stark.core.init.InitTasks;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.loader.CustomNetWorkFactory;
import org.galvalor.stark.core.utils.AdCacheReporter;
import org.galvalor.stark.core.util2.TimeScheduler;
import org.galvalor.stark.core.wrapperads.AdWrapper;

public class StarkAdManager {

    /**
     * Monitor for the one-time tag lookup in getSharedTag.
     */
    private static final String LOCK_SYNC_TAGS = "LOCK_SYNC_TAGS";
    static volatile String mainProcessName;
    static volatile String deviceId;
    static Context appContext;
    private static AdResponse config;
    /**
     * Holds the first stored tag; volatile so the unsynchronized check in getSharedTag sees a
     * value written under the lock.
     */
    private static volatile String sharedTag;

    static boolean initializing;
    /**
     * Set once by init and never reset here, so a later valid init call returns without effect.
     */
    private static boolean initialized;
    private static boolean debugMode;
    private static int cacheLimit;

    public static String getDeviceId() {
        return DeviceIdHelper.getId();
    }

    /**
     * The SDK parameters given to init (app id, GDPR flags, test mode); null before init.
     */
    public static StarkParameter getConfigInfo() {
        // Reads config into a local once, so the null check and the call use the same value.
        AdResponse current = config;
        return current == null ? null : current.getProvider();
    }

    public static int getCacheLimit() {
        return cacheLimit;
    }

    public static int getStrategyMode() {
        AdResponse current = config;
        // Before init this gives 0, so isStrategyEnabled reports false.
        return current == null ? 0 : current.getStrategy().getMode();
    }

    public static AdStrategy getStrategy() {
        AdResponse current = config;
        return current == null ? null : current.getStrategy();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isStrategyEnabled() {
        return getStrategyMode() > 0;
    }

    public static void preloadAll() {
        if (!isInitialized()) {
            return;
        }
        // Passes an empty id array, unlike preloadPlacements, which forwards the caller's ids.
        AdCachePoolManager.getInstance(appContext).preload(appContext, new String[0]);
    }

    static void initNetworksFromTask(Context context, List list) {
        initNetworks(context, list);
    }

    public static void attachContext(Context context) {
        StarkContextHolder.init(context);
    }

    /**
     * Blank class names are skipped and each network's failure is swallowed, so one bad entry does
     * not stop the rest; a null activity or an empty list does nothing.
     */
    static void initActivityNetworks(Activity activity, List<String> networks) {
        if (activity != null && networks != null && !networks.isEmpty()) {
            for (String className : networks) {
                if (TextUtils.isEmpty(className)) {
                    continue;
                }
                try {
                    BaseCustomNetWork work = CustomNetWorkFactory.createNetWork(className);
                    if (work != null && work.isSupport()) {
                        work.initActivity(activity);
                    }
                } catch (Exception e) {}
            }
        }
    }

    public static int getNativeOnlyCacheCount(String placementId) {
        return getCacheCount(AdCachePool.AD_CACHE_POOL_NATIVE_ONLY, placementId);
    }

    public static int getRewardCacheCount(String placementId) {
        return getCacheCount(AdCachePool.AD_CACHE_POOL_REWARD, placementId);
    }

    public static boolean hasInterstitialOnlyAd(String placementId) {
        return hasCache(AdCachePool.AD_CACHE_POOL_INTERSTITIAL_ONLY, placementId);
    }

    public static boolean hasInterstitialAd(String placementId) {
        return hasCache(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, placementId);
    }

    public static boolean hasNativeOnlyAd(String placementId) {
        return hasCache(AdCachePool.AD_CACHE_POOL_NATIVE_ONLY, placementId);
    }

    public static boolean hasNativeAd(String placementId) {
        return hasCache(AdCachePool.AD_CACHE_POOL_NATIVE, placementId);
    }

    public static boolean hasRewardAd(String placementId) {
        return hasCache(AdCachePool.AD_CACHE_POOL_REWARD, placementId);
    }

    /**
     * Same loop as initActivityNetworks, but it calls init with the context instead of
     * initActivity.
     */
    private static void initNetworks(Context context, List<String> networks) {
        if (context != null && networks != null && !networks.isEmpty()) {
            for (String className : networks) {
                if (TextUtils.isEmpty(className)) {
                    continue;
                }
                try {
                    BaseCustomNetWork work = CustomNetWorkFactory.createNetWork(className);
                    if (work != null && work.isSupport()) {
                        work.init(context);
                    }
                } catch (Exception e) {}
            }
        }
    }

    /**
     * The argument checks run first and throw on a null context, a null response or an empty main
     * process name, even after a successful init.
     */
    public static void init(Context context, Application application, AdResponse response, List<String> networks, String mainProcess) {
        if (context == null) {
            throw new IllegalStateException("The Context parameter is empty");
        }
        if (response == null) {
            throw new IllegalStateException("Must config the stark configuration first!!");
        }
        if (TextUtils.isEmpty(mainProcess)) {
            throw new IllegalStateException("MainProcessName parameter is empty");
        }
        if (initialized) {
            return;
        }
        // The flag is set before any setup work, so a nested or repeated call returns early and
        // the preload at the end passes its own isInitialized check.
        initialized = true;
        appContext = context.getApplicationContext();
        // Both this class and StarkContextHolder keep the application context; cacheAd and the
        // cache counts read it through the holder.
        StarkContextHolder.context = context.getApplicationContext();
        if (application != null) {
            StarkContextHolder.setApplication(application);
            // Lifecycle callbacks are registered only with an application, activity tracking on
            // and a non-empty activity process name.
            if (response.shouldTrackActivities()) {
                String processName = response.getActivityProcess();
                if (!TextUtils.isEmpty(processName)) {
                    registerLifecycle(application, networks, processName);
                }
            }
        }
        config = response;
        debugMode = config.isDebug();
        // Fixed at 320 here, whatever the response holds.
        cacheLimit = 320;
        // Warm-up and network setup run as background tasks, so init returns before they finish.
        Task.callInBackground(new WarmUpTask()).makeVoid();
        deviceId = getDeviceId();
        mainProcessName = mainProcess;
        initNetworksAsync(networks);
        InitTasks.run();
        preloadPlacements(response.getPreloadPlacementIds());
    }

    public static int getNativeCacheCount(String placementId) {
        return getCacheCount(AdCachePool.AD_CACHE_POOL_NATIVE, placementId);
    }

    public static void initNetworksForActivity(Activity activity, List<String> networks) {
        Task.callInBackground(new ActivityPreloadTask(activity, networks));
    }

    public static int getInterstitialOnlyCacheCount(String placementId) {
        return getCacheCount(AdCachePool.AD_CACHE_POOL_INTERSTITIAL_ONLY, placementId);
    }

    /**
     * The pool key is built from pool type and placement id; with no pool under that key the count
     * is 0, so hasCache reports false.
     */
    private static int getCacheCount(AdCachePool poolType, String placementId) {
        String key = CacheKeys.buildCacheKey(poolType, placementId);
        AdPool pool = AdCachePoolManager.getInstance(StarkContextHolder.getAppContext()).getAdPool(key);
        if (pool != null) {
            return pool.size();
        }
        return 0;
    }

    public static void initNetworksAsync(List<String> networks) {
        Task.callInBackground(new NetworkInitTask(networks));
    }

    public static void preloadGroups(Map<String, List<AdConfig>> groups) {
        if (!isInitialized()) {
            return;
        }
        AdCachePoolManager.getInstance(appContext).loadPools(appContext, groups);
    }

    /**
     * Requests are grouped by their pool type's code; for example, two native requests and one
     * reward request give two groups, of two and of one.
     */
    public static void preloadRequests(AdConfig... requests) {
        if (requests.length == 0) {
            return;
        }
        HashMap<String, List<AdConfig>> groups = new HashMap<>(requests.length);
        for (AdConfig request : requests) {
            addToGroup(groups, request);
        }
        preloadGroups(groups);
    }

    /**
     * Drops every cache pool and pending preload; the next strategy load builds them again.
     */
    public static void clearCache() {
        if (!isInitialized()) {
            return;
        }
        AdCachePoolManager.getInstance(appContext).clear();
    }

    public static void preloadPlacements(String... placementIds) {
        if (!isInitialized()) {
            return;
        }
        AdCachePoolManager.getInstance(appContext).preload(appContext, placementIds);
    }

    /**
     * A null context gives an empty string; otherwise the first stored tag is read once under the
     * lock and kept. If no tags are stored, sharedTag stays unset, the result is null, and the
     * next call reads storage again.
     */
    public static String getSharedTag(Context context) {
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(sharedTag)) {
            synchronized (LOCK_SYNC_TAGS) {
                if (TextUtils.isEmpty(sharedTag)) {
                    List<String> tags = SharedPrefUtils.getTags(context);
                    if (tags != null && !tags.isEmpty()) {
                        sharedTag = tags.get(0);
                    }
                }
            }
        }
        return sharedTag;
    }

    /**
     * Rewraps a loaded ad into a new AdWrapper and adds it to the pool named by its ad parameter.
     * Each failure path reports false to AdCacheReporter and returns false: a shown or destroyed
     * ad, no parameter, an empty pool name or no such pool. Only a successful add reports true.
     */
    public static boolean cacheAd(String sourcePlacementId, String placementId, AdBase ad) {
        if (ad == null) {
            return false;
        }
        BaseAdParameter parameter = null;
        AdWrapper wrapper = new AdWrapper();
        if (ad instanceof NativeAd2) {
            NativeAd2 nativeAd = (NativeAd2) ad;
            // An ad that has already recorded an impression counts as shown, so it is rejected.
            if (nativeAd.isRecordedImpression() || nativeAd.isDestroyed()) {
                AdCacheReporter.report(placementId, sourcePlacementId, false);
                return false;
            }
            BaseStaticNativeAd instance = nativeAd.adInstance;
            parameter = instance.mBaseAdParameter;
            wrapper.setNativeAd(instance);
        } else if (ad instanceof InterstitialAd2) {
            InterstitialAd2 interstitialAd = (InterstitialAd2) ad;
            // isDestroyed reports true when adInstance is null, so past this check the instance
            // read below is set.
            if (interstitialAd.isDisplayed() || interstitialAd.isDestroyed()) {
                AdCacheReporter.report(placementId, sourcePlacementId, false);
                return false;
            }
            org.galvalor.stark.core.interstitial.InterstitialAd2 instance = interstitialAd.adInstance;
            parameter = instance.mBaseAdParameter;
            wrapper.setStaticAd(instance);
        } else if (ad instanceof StarkAd) {
            StarkAd rewardVideoAd = (StarkAd) ad;
            if (rewardVideoAd.isDisplayed() || rewardVideoAd.isDestroyed()) {
                AdCacheReporter.report(placementId, sourcePlacementId, false);
                return false;
            }
            org.galvalor.stark.core.ad.BaseAd2 instance = rewardVideoAd.loadedAd;
            parameter = instance.mBaseAdParameter;
            wrapper.setNetworkAd(instance);
        } else if (ad instanceof RewardedAd) {
            RewardedAd rewardedAd = (RewardedAd) ad;
            // The same null fallback as in the interstitial case keeps adInstance non-null below;
            // all three inner ads are copied into the new wrapper.
            if (rewardedAd.isDisplayed() || rewardedAd.isDestroyed()) {
                AdCacheReporter.report(placementId, sourcePlacementId, false);
                return false;
            }
            AdWrapper instance = rewardedAd.adInstance;
            parameter = instance.mBaseAdParameter;
            wrapper.setStaticAd(instance.staticAd);
            wrapper.setNativeAd(rewardedAd.adInstance.nativeAd);
            wrapper.setNetworkAd(rewardedAd.adInstance.networkAd);
        }
        // An AdBase of any other type leaves parameter null and ends up here.
        if (parameter == null) {
            AdCacheReporter.report(placementId, sourcePlacementId, false);
            return false;
        }
        wrapper.mBaseAdParameter = parameter;
        // The wrapper takes its weight from the parameter, not from the source ad.
        wrapper.weight = parameter.weight;
        String poolKey = parameter.cachePoolName;
        if (TextUtils.isEmpty(poolKey)) {
            AdCacheReporter.report(placementId, sourcePlacementId, false);
            return false;
        }
        // Looks the pool up by the parameter's cachePoolName, not by a key built from the
        // placement id.
        AdPool pool = AdCachePoolManager.getInstance(StarkContextHolder.context).getAdPool(poolKey);
        if (pool == null) {
            AdCacheReporter.report(placementId, sourcePlacementId, false);
            return false;
        }
        pool.addAd(placementId, sourcePlacementId, wrapper);
        AdCacheReporter.report(placementId, sourcePlacementId, true);
        return true;
    }

    /**
     * Groups requests in place by pool code and creates a list the first time a code appears; null
     * requests are skipped.
     */
    private static void addToGroup(@NonNull Map<String, List<AdConfig>> groups, AdConfig request) {
        if (request == null) {
            return;
        }
        AdCachePool poolType = request.getAdContext();
        List<AdConfig> list;
        if (groups.containsKey(poolType.code)) {
            list = groups.get(poolType.code);
        } else {
            list = new ArrayList<>();
            groups.put(poolType.code, list);
        }
        list.add(request);
    }

    private static void registerLifecycle(Application application, List<String> networks, String processName) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(processName, networks));
    }

    private static boolean hasCache(AdCachePool poolType, String placementId) {
        return getCacheCount(poolType, placementId) > 0;
    }

    public static int getInterstitialCacheCount(String placementId) {
        return getCacheCount(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, placementId);
    }

    public static void waitForRewardAd(String placementId, BooleanCallback callback) {
        waitForRewardAdWithTimeout(placementId, callback, 60L);
    }

    // Triggers a reward preload, then reports whether the reward pool gets an ad within the timeout (seconds).
    public static void waitForRewardAdWithTimeout(String placementId, BooleanCallback callback, long timeoutSeconds) {
        // The builder gets "PRE" as placement id and the caller's id as unit id.
        new StarkAd.Builder(StarkContextHolder.getAppContext(), "PRE", placementId).build().load();
        String key = CacheKeys.buildCacheKey(AdCachePool.AD_CACHE_POOL_REWARD, placementId);
        AdPool pool = AdCachePoolManager.getInstance(StarkContextHolder.getAppContext()).getAdPool(key);
        // If there is no reward pool for that key, the answer is false at once, with no observer
        // or timer set up.
        if (pool == null) {
            callback.onResult(false);
            return;
        }
        // A one-element array gives the observer callback and the timeout callback one shared
        // mutable flag.
        boolean[] done = {false};
        AdPoolObserver watcher = AdPoolObserver.getInstance(pool);
        watcher.addListener(new OnceCallback(done, callback, pool, watcher));
        // The delay is in milliseconds; for example, the default 60 seconds becomes 60000.
        TimeScheduler.getInstance().postDelayed(timeoutSeconds * 1000L, new SingleLoadCallback(done, callback, pool));
    }
}
