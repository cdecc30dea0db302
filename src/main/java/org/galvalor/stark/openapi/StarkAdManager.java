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
import org.galvalor.stark.core.cache.AdCacheManager;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.core.cache2.CacheKeys;
import org.galvalor.stark.core.cache.CachePoolWatcher;
import org.galvalor.stark.core.init.InitTasks;
import org.galvalor.stark.core.interstitial.BaseInterstitialAd;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.network.NetworkFactory;
import org.galvalor.stark.core.reward.BaseRewardVideoAd;
import org.galvalor.stark.core.utils.AdCacheReporter;
import org.galvalor.stark.core.utils.TaskScheduler;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.thread.ThreadHelper;

/**
 * Static entry point for the ad SDK. Its process-wide state is set once by init and read by every
 * other method here.
 */
public class StarkAdManager {

    /**
     * Monitor for the lazy load of sharedTag in getSharedTag.
     */
    private static final String LOCK_SYNC_TAGS = "LOCK_SYNC_TAGS";
    static volatile String mainProcessName;
    static volatile String deviceId;
    static Context appContext;
    private static AdResponse config;
    private static volatile String sharedTag;

    static boolean initializing;
    private static boolean initialized;
    private static boolean debugMode;
    private static int cacheLimit;

    public static String getDeviceId() {
        return DeviceIdHelper.getId();
    }

    public static int getCacheLimit() {
        return cacheLimit;
    }

    /**
     * Returns 0 while no configuration has been set, so isStrategyEnabled reads false until init
     * has run.
     */
    public static int getStrategyMode() {
        AdResponse current = config;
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

    /**
     * Does nothing until init has run, because appContext is only assigned there.
     */
    public static void preloadAll() {
        if (!isInitialized()) {
            return;
        }
        AdCacheManager.getInstance(appContext).preloadPlacements(appContext, new String[0]);
    }

    static void initNetworksFromTask(Context context, List list) {
        initNetworks(context, list);
    }

    public static void attachContext(Context context) {
        StarkAppHelper.attach(context);
    }

    /**
     * Each class name is handled on its own. Empty names are skipped, and any exception from
     * creating or starting one network is swallowed so the remaining networks still get
     * initActivity.
     */
    static void initActivityNetworks(Activity activity, List<String> networks) {
        if (activity != null && networks != null && !networks.isEmpty()) {
            for (String className : networks) {
                if (TextUtils.isEmpty(className)) {
                    continue;
                }
                try {
                    BaseCustomNetWork work = NetworkFactory.create(className);
                    if (work != null && work.isSupport()) {
                        work.initActivity(activity);
                    }
                } catch (Exception e) {}
            }
        }
    }

    public static int getNativeOnlyCacheCount(String placementId) {
        return getCacheCount(AdCachePoolType.AD_CACHE_POOL_NATIVE_ONLY, placementId);
    }

    public static int getRewardCacheCount(String placementId) {
        return getCacheCount(AdCachePoolType.AD_CACHE_POOL_REWARD, placementId);
    }

    public static boolean hasInterstitialOnlyAd(String placementId) {
        return hasCache(AdCachePoolType.AD_CACHE_POOL_INTERSTITIAL_ONLY, placementId);
    }

    public static boolean hasInterstitialAd(String placementId) {
        return hasCache(AdCachePoolType.AD_CACHE_POOL_INTERSTITIAL, placementId);
    }

    public static boolean hasNativeOnlyAd(String placementId) {
        return hasCache(AdCachePoolType.AD_CACHE_POOL_NATIVE_ONLY, placementId);
    }

    public static boolean hasNativeAd(String placementId) {
        return hasCache(AdCachePoolType.AD_CACHE_POOL_NATIVE, placementId);
    }

    public static boolean hasRewardAd(String placementId) {
        return hasCache(AdCachePoolType.AD_CACHE_POOL_REWARD, placementId);
    }

    /**
     * Same loop as initActivityNetworks, but calls init with a Context. One failing network never
     * stops the others.
     */
    private static void initNetworks(Context context, List<String> networks) {
        if (context != null && networks != null && !networks.isEmpty()) {
            for (String className : networks) {
                if (TextUtils.isEmpty(className)) {
                    continue;
                }
                try {
                    BaseCustomNetWork work = NetworkFactory.create(className);
                    if (work != null && work.isSupport()) {
                        work.init(context);
                    }
                } catch (Exception e) {}
            }
        }
    }

    /**
     * A null context, a null response or an empty mainProcess throws IllegalStateException. These
     * checks run even after a successful init. Every call after the first valid one returns
     * without doing anything.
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
        // The flag is set before the rest of the work, so preloadPlacements at the end passes its
        // isInitialized check.
        initialized = true;
        // Only the application context is kept, so a passed Activity is not held for the life of
        // the process.
        appContext = context.getApplicationContext();
        StarkContextHolder.context = context.getApplicationContext();
        if (application != null) {
            StarkContextHolder.setApplication(application);
            // Lifecycle callbacks are registered only when an Application is given, tracking is
            // enabled and the activity process name is non-empty.
            if (response.shouldTrackActivities()) {
                String processName = response.getActivityProcess();
                if (!TextUtils.isEmpty(processName)) {
                    registerLifecycle(application, networks, processName);
                }
            }
        }
        config = response;
        debugMode = config.isDebug();
        // getCacheLimit returns 0 before init and 320 after it.
        cacheLimit = 320;
        // Fire and forget. init does not wait for this task, and its result is discarded.
        Task.callInBackground(new BackgroundInitTask()).makeVoid();
        deviceId = getDeviceId();
        mainProcessName = mainProcess;
        initNetworksAsync(networks);
        InitTasks.run();
        // Runs last, after config, appContext and the network init have been started.
        preloadPlacements(response.getPreloadPlacementIds());
    }

    public static int getNativeCacheCount(String placementId) {
        return getCacheCount(AdCachePoolType.AD_CACHE_POOL_NATIVE, placementId);
    }

    public static void initNetworksForActivity(Activity activity, List<String> networks) {
        ThreadHelper.execute(new ActivityNetworkInitTask(activity, networks));
    }

    public static int getInterstitialOnlyCacheCount(String placementId) {
        return getCacheCount(AdCachePoolType.AD_CACHE_POOL_INTERSTITIAL_ONLY, placementId);
    }

    /**
     * Returns 0 when no pool exists for the built key, so hasCache is false for unknown
     * placements.
     */
    private static int getCacheCount(AdCachePoolType poolType, String placementId) {
        String key = CacheKeys.build(poolType, placementId);
        AdCachePool pool = AdCacheManager.getInstance(StarkContextHolder.getAppContext()).getPool(key);
        if (pool != null) {
            return pool.getCount();
        }
        return 0;
    }

    public static void initNetworksAsync(List<String> networks) {
        ThreadHelper.execute(new NetworkInitTask(networks));
    }

    /**
     * Does nothing until init has run.
     */
    public static void preloadGroups(Map<String, List<PreloadRequest>> groups) {
        if (!isInitialized()) {
            return;
        }
        AdCacheManager.getInstance(appContext).preloadGroups(appContext, groups);
    }

    /**
     * Requests are grouped by their pool type key, and null entries are dropped. For example, two
     * reward requests and one native request give two groups holding 2 and 1 entries.
     */
    public static void preloadRequests(PreloadRequest... requests) {
        if (requests.length == 0) {
            return;
        }
        HashMap<String, List<PreloadRequest>> groups = new HashMap<>(requests.length);
        for (PreloadRequest request : requests) {
            addToGroup(groups, request);
        }
        preloadGroups(groups);
    }

    public static void preloadPlacements(String... placementIds) {
        if (!isInitialized()) {
            return;
        }
        AdCacheManager.getInstance(appContext).preloadPlacements(appContext, placementIds);
    }

    /**
     * Returns "" for a null context. Otherwise the first stored tag is loaded lazily, with a
     * second check inside the lock so only one thread reads preferences. If no tags are stored,
     * sharedTag stays unset, the read is retried on the next call, and the value returned is
     * whatever sharedTag holds.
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
     * Returns true only when the ad was added to a pool. Every outcome except a null ad is
     * reported through AdCacheReporter with its success flag. Ads that are destroyed, or already
     * shown or impressed, are refused.
     */
    public static boolean cacheAd(String sourcePlacementId, String placementId, AdBase ad) {
        if (ad == null) {
            return false;
        }
        BaseAdParameter parameter = null;
        AdWrapper wrapper = new AdWrapper();
        if (ad instanceof NativeAd2) {
            NativeAd2 nativeAd = (NativeAd2) ad;
            if (nativeAd.isRecordedImpression() || nativeAd.isDestroyed()) {
                AdCacheReporter.report(placementId, sourcePlacementId, false);
                return false;
            }
            BaseStaticNativeAd instance = nativeAd.adInstance;
            parameter = instance.mBaseAdParameter;
            wrapper.setNativeAd(instance);
        } else if (ad instanceof InterstitialAd2) {
            InterstitialAd2 interstitialAd = (InterstitialAd2) ad;
            if (interstitialAd.isDisplayed() || interstitialAd.isDestroyed()) {
                AdCacheReporter.report(placementId, sourcePlacementId, false);
                return false;
            }
            BaseInterstitialAd instance = interstitialAd.adInstance;
            parameter = instance.mBaseAdParameter;
            wrapper.setInterstitialAd(instance);
        } else if (ad instanceof RewardVideoAd) {
            RewardVideoAd rewardVideoAd = (RewardVideoAd) ad;
            if (rewardVideoAd.isDisplayed() || rewardVideoAd.isDestroyed()) {
                AdCacheReporter.report(placementId, sourcePlacementId, false);
                return false;
            }
            BaseRewardVideoAd instance = rewardVideoAd.adInstance;
            parameter = instance.mBaseAdParameter;
            wrapper.setRewardVideoAd(instance);
        } else if (ad instanceof RewardedAd) {
            RewardedAd rewardedAd = (RewardedAd) ad;
            if (rewardedAd.isDisplayed() || rewardedAd.isDestroyed()) {
                AdCacheReporter.report(placementId, sourcePlacementId, false);
                return false;
            }
            AdWrapper instance = rewardedAd.adInstance;
            parameter = instance.mBaseAdParameter;
            // A RewardedAd carries all three sub-ads of its wrapper into the new wrapper.
            wrapper.setInterstitialAd(instance.interstitialAd);
            wrapper.setNativeAd(rewardedAd.adInstance.nativeAd);
            wrapper.setRewardVideoAd(rewardedAd.adInstance.rewardVideoAd);
        }
        // Any AdBase subtype not matched above leaves parameter null and is refused here.
        if (parameter == null) {
            AdCacheReporter.report(placementId, sourcePlacementId, false);
            return false;
        }
        wrapper.mBaseAdParameter = parameter;
        wrapper.weight = parameter.weight;
        // The target pool comes from the ad's own parameter, not from placementId, so an ad whose
        // parameter has no pool key cannot be cached.
        String poolKey = parameter.cachePoolKey;
        if (TextUtils.isEmpty(poolKey)) {
            AdCacheReporter.report(placementId, sourcePlacementId, false);
            return false;
        }
        AdCachePool pool = AdCacheManager.getInstance(StarkContextHolder.context).getPool(poolKey);
        if (pool == null) {
            AdCacheReporter.report(placementId, sourcePlacementId, false);
            return false;
        }
        // The pool receives the expire time from the ad's parameter.
        pool.addAd(placementId, parameter.getExpireTime(), wrapper);
        AdCacheReporter.report(placementId, sourcePlacementId, true);
        return true;
    }

    /**
     * Creates the list for a pool type key on first use. A null request is ignored.
     */
    private static void addToGroup(@NonNull Map<String, List<PreloadRequest>> groups, PreloadRequest request) {
        if (request == null) {
            return;
        }
        AdCachePoolType poolType = request.getPoolType();
        List<PreloadRequest> list;
        if (groups.containsKey(poolType.key)) {
            list = groups.get(poolType.key);
        } else {
            list = new ArrayList<>();
            groups.put(poolType.key, list);
        }
        list.add(request);
    }

    private static void registerLifecycle(Application application, List<String> networks, String processName) {
        application.registerActivityLifecycleCallbacks(new ProcessLifecycleCallbacks(processName, networks));
    }

    private static boolean hasCache(AdCachePoolType poolType, String placementId) {
        return getCacheCount(poolType, placementId) > 0;
    }

    public static int getInterstitialCacheCount(String placementId) {
        return getCacheCount(AdCachePoolType.AD_CACHE_POOL_INTERSTITIAL, placementId);
    }

    /**
     * Uses a 60-second timeout.
     */
    public static void waitForRewardAd(String placementId, RewardReadyCallback callback) {
        waitForRewardAdWithTimeout(placementId, callback, 60L);
    }

    // Triggers a reward preload, then reports whether the reward pool gets an ad within the timeout (seconds).
    public static void waitForRewardAdWithTimeout(String placementId, RewardReadyCallback callback, long timeoutSeconds) {
        // The load is started before the pool lookup. The callback gets false right away when no
        // reward pool exists for the key.
        new RewardVideoAd.Builder(StarkContextHolder.getAppContext(), "PRE", placementId).build().load();
        String key = CacheKeys.build(AdCachePoolType.AD_CACHE_POOL_REWARD, placementId);
        AdCachePool pool = AdCacheManager.getInstance(StarkContextHolder.getAppContext()).getPool(key);
        if (pool == null) {
            callback.onResult(false);
            return;
        }
        // The same done array is handed to both the pool listener and the timeout task.
        boolean[] done = {false};
        CachePoolWatcher watcher = CachePoolWatcher.watch(pool);
        watcher.setListener(new RewardPoolListener(done, callback, pool, watcher));
        // The timeout is given in milliseconds: 60 s becomes 60000 ms.
        TaskScheduler.getInstance().schedule(timeoutSeconds * 1000L, new RewardWaitTimeout(done, callback, pool));
    }
}
