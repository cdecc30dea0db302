/*
 * Keeps one process-wide registry of ad pools, keyed by each config's signature, and builds it
 * from network config in loadPools. It also keeps chains of unit keys for each pool code, which
 * are used to find the pool after a given unit. loadPools handles only the four recognised pool
 * kinds: it creates one typed AdPool per new signature and queues full-screen configs in
 * pendingAds. preload then builds a loader for each queued config and calls load. getCachedAd
 * walks a chain from currentKey to the next unit's pool, and clear resets all three collections
 * and the initialized flag.
 */
package org.galvalor.stark.core.cache2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.galvalor.stark.core.AdLoader2;
import org.galvalor.stark.core.util2.UnusedAdCounter;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.InterstitialAd2;
import org.galvalor.stark.openapi.NativeAdLoader;
import org.galvalor.stark.openapi.RewardedAd;
import org.galvalor.stark.openapi.StarkAd;
import org.galvalor.stark.openapi.StarkAdManager;

public class AdCachePoolManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile AdCachePoolManager instance;
    /**
     * Maps a config signature to its pool. The synchronized LinkedHashMap keeps insertion order
     * and guards single calls, but not check-then-act sequences such as containsKey followed by
     * put.
     */
    private final Map<String, AdPool> adPools;

    /**
     * Keys are pool codes and values are unit keys in the order they were added. The inner lists
     * are plain ArrayLists that only the map's own calls guard.
     */
    private Map<String, List<String>> placementChains = Collections.synchronizedMap(new LinkedHashMap<String, List<String>>()); //一些任务链信息，采用map存放

    // 预加载专用
    private final List<AdConfig> pendingAds = new ArrayList<>();

    /**
     * Set to false while loadPools runs and true only when it finishes. An early return for a null
     * context or empty data leaves it unchanged, and preload does nothing while it is false.
     */
    private boolean initialized;

    /**
     * The context is passed to the constructor, which does not use it.
     */
    public static AdCachePoolManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdCachePoolManager.class) {
                if (instance == null) {
                    instance = new AdCachePoolManager(context);
                }
            }
        }
        return instance;
    }

    private AdCachePoolManager(Context context) {
        adPools = Collections.synchronizedMap(new LinkedHashMap<String, AdPool>());
    }

    /**
     * The pool argument is only checked for null. The lookup itself uses the unit id alone.
     */
    private AdPool getPool(AdCachePool pool, String mUnitId) {
        if (pool == null || TextUtils.isEmpty(mUnitId)) {
            return null;
        }
        return adPools.get(mUnitId);
    }

    /**
     * Returns null when neither the pool code nor its variant code has a chain. For example, with
     * chain [A, B, C] under the code, currentKey B gives C. currentKey C gives null from that
     * chain, so the variant chain, if one exists, is tried next.
     */
    private String resolveCacheKey(@NonNull AdCachePool adContext, String currentKey) {
        boolean containsAdObjective = placementChains.containsKey(adContext.code);
        String ACVC = adContext.getVariantCode();
        boolean containsACVC = !TextUtils.isEmpty(ACVC) && placementChains.containsKey(ACVC);
        if (!containsAdObjective && !containsACVC) {  //如果不是互补adchain直接返回
            return null;
        }
        String nextAdObjectKey = null;
        if (containsAdObjective) {
            nextAdObjectKey = nextInChain(adContext.code, currentKey);
        }

        // 主链找不到下一个时，再从补充链中查找
        if (containsACVC && TextUtils.isEmpty(nextAdObjectKey)) {
            nextAdObjectKey = nextInChain(ACVC, currentKey);
        }
        return nextAdObjectKey;
    }

    /**
     * Callers must first make sure a chain exists for adChain. An unknown unit (index -1) or the
     * last unit in the chain yields null.
     */
    private String nextInChain(@NonNull String adChain, @NonNull String adUnitId) {
        List<String> chain = placementChains.get(adChain);
        int idx = chain.indexOf(adUnitId);
        if (idx >= 0 && (idx + 1 < chain.size())) {
            return chain.get(idx + 1);
        }
        return null;
    }

    /**
     * Takes a map from pool name to config list. Each list is added to the registry without
     * removing pools from earlier loads, because existing signatures are skipped.
     */
    public void loadPools(Context context, Map<String, List<AdConfig>> networkData) {
        if (context == null) {
            return;
        }

        if (networkData == null || networkData.isEmpty()) {
            return;
        }

        initialized = false;

        String currentDeviceId = StarkAdManager.getDeviceId();


        for (Map.Entry<String, List<AdConfig>> entry : networkData.entrySet()) {
            String poolName = entry.getKey();
            // Pool names outside native/banner, interstitial-only, interstitial and reward are
            // ignored, as are null or empty lists.
            boolean isNative = AdCachePool.isNativeOrBanner(poolName);
            boolean isInterstitalOnly = AdCachePool.AD_CACHE_POOL_INTERSTITIAL_ONLY.code.equals(poolName);
            boolean isInterstital = AdCachePool.AD_CACHE_POOL_INTERSTITIAL.code.equals(poolName);
            boolean isReward = AdCachePool.AD_CACHE_POOL_REWARD.code.equals(poolName);
            boolean isValid = isNative || isInterstitalOnly || isInterstital || isReward;

            if (isValid) {
                List<AdConfig> params = entry.getValue();
                if (params == null || params.size() == 0) {
                    continue;
                }
                addPoolAds(poolName, params, currentDeviceId);
            }
        }

        initialized = true;
    }

    /**
     * 预加载已登记的广告
     */
    public void preload(Context context, String... adUnits) {
        // With no adUnits every pending config is preloaded. Otherwise only configs whose unit id
        // is listed are preloaded.
        if (initialized && pendingAds != null && pendingAds.size() > 0) {
            preloadAds(context.getApplicationContext(), pendingAds, adUnits);
        }
    }

    /**
     * The four flags are computed once for the pool key and apply to every config in the list.
     */
    private void addPoolAds(String poolKey, List<AdConfig> adParams, String currentDeviceId) {
        boolean isNative = AdCachePool.isNativeOrBanner(poolKey);
        boolean isInterstalOnly = AdCachePool.AD_CACHE_POOL_INTERSTITIAL_ONLY.code.equals(poolKey);
        boolean isInterstital = AdCachePool.AD_CACHE_POOL_INTERSTITIAL.code.equals(poolKey);
        boolean isReward = AdCachePool.AD_CACHE_POOL_REWARD.code.equals(poolKey);

        for (final AdConfig param : adParams) {
            if (null == param) {
                continue;
            }
            String adDeviceId = param.getExtraData();
            // 配置指定了其他设备时跳过
            if (!TextUtils.isEmpty(adDeviceId)
                && !TextUtils.equals(adDeviceId, currentDeviceId)) {
                continue;
            }
            String unitKey = param.getSignature();
            // The config is queued for preload before the duplicate check, so a full-screen config
            // whose signature already has a pool is still queued.
            if (param.isFullScreen()) {
                if (!pendingAds.contains(param)) {
                    pendingAds.add(param);
                }
            }
            // The first config seen for a signature wins. Later ones neither replace its pool nor
            // add a chain entry.
            if (adPools.containsKey(unitKey)) {
                continue;
            }
            // Only configs whose isMuted is true are appended to the chain for this pool key, so
            // getCachedAd can reach them.
            if (param.isMuted()) {
                addChainItem(poolKey, unitKey);
            }

            AdPool<AdWrapper> adPool = null;
            // The native/banner check comes first. If the key matches none of the kinds, adPool
            // stays null and nothing is stored, but the unused count below is still reported.
            if (isNative) {

                adPool = new NativeAdPool(param);
            } else {
                if (isInterstalOnly) {
                    adPool = new InterstitialOnlyAdPool(param);
                } else if (isInterstital) {
                    adPool = new InterstitialAdPool(param);
                } else if (isReward) {
                    adPool = new RewardAdPool(param);
                }
            }

            if (adPool != null) {
                adPools.put(unitKey, adPool);
            }

            UnusedAdCounter.getInstance().reportUnusedCount(unitKey);
        }
    }

    /**
     * Of all the methods, this is the only one that locks pendingAds.
     */
    public void clear() {
        initialized = false;
        adPools.clear();
        placementChains.clear();
        synchronized (pendingAds) {
            pendingAds.clear();
        }
    }

    public AdPool getAdPool(String unitKey) {
        if (TextUtils.isEmpty(unitKey)) {
            return null;
        }
        return adPools.get(unitKey);
    }

    /**
     * Returns the pool of the unit that follows currentKey in the chain for adContext, not the
     * pool of currentKey itself. For example, chain [A, B] with currentKey A returns the pool
     * registered under B.
     */
    public AdPool getCachedAd(AdCachePool adContext, String currentKey) {
        String cacheKey = resolveCacheKey(adContext, currentKey);
        if (!TextUtils.isEmpty(cacheKey)) {
            return getPool(adContext, cacheKey);
        } else {
            return null;
        }
    }

    private void preloadAds(Context applicationContext, List<AdConfig> pendingAds, String[] adUnits) {
        if (pendingAds == null || pendingAds.size() == 0) {
            return;
        }

        List<String> unitIds = null;

        // The list of requested units is left null when none are given, which disables the filter
        // below.
        if (adUnits.length > 0) {
            unitIds = Arrays.asList(adUnits);
        }

        AdLoader2 ad = null;
        for (AdConfig param : pendingAds) {
            if (unitIds != null && unitIds.size() > 0) {
                // Filtering compares getUnitId, not the signature that keys adPools.
                if (!unitIds.contains(param.getUnitId())) {
                    continue;
                }
            }
            AdCachePool poolName = param.getAdContext();
            switch (poolName) {
                case AD_CACHE_POOL_BANNER:
                case AD_CACHE_POOL_NATIVE:
                case AD_CACHE_POOL_NATIVE_ONLY: {
                    // Every builder receives "PRE" as its second argument together with the
                    // config's unit id.
                    ad = new NativeAdLoader.Builder(applicationContext,"PRE",param.getUnitId()).build();
                }
                break;
                case AD_CACHE_POOL_INTERSTITIAL_ONLY: {
                    ad = new InterstitialAd2.Builder(applicationContext,"PRE",param.getUnitId()).build();
                }
                break;
                case AD_CACHE_POOL_INTERSTITIAL: {
                    ad = new RewardedAd.Builder(applicationContext,"PRE",param.getUnitId()).build();
                }
                break;
                case AD_CACHE_POOL_REWARD: {
                    ad = new StarkAd.Builder(applicationContext,"PRE",param.getUnitId()).build();
                }
                break;
            }
            // The loader variable is declared outside the loop and is not reset on each pass.
            if (ad == null) {
                continue;
            }

            ad.load();
        }
    }

    /**
     * Creates the chain's list the first time a key is seen, then appends without checking for
     * duplicates.
     */
    private void addChainItem(String key, String value) {
        if (placementChains == null) {
            placementChains = Collections.synchronizedMap(new LinkedHashMap<String, List<String>>());
        }
        List<String> list;
        if (placementChains.containsKey(key)) {
            list = placementChains.get(key);
        } else {
            list = new ArrayList<>();
            placementChains.put(key, list);
        }
        list.add(value);
    }
}
