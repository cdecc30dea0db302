/*
 * Hands out one loader per placement id from a cache that lives for the whole process. Each getter
 * returns the cached loader when it has the requested type; otherwise it builds a new one and
 * stores it under the id, replacing whatever was there. The options passed in are used only when a
 * new loader is built, so a cached loader keeps the options it was created with.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.galvalor.stark.openapi.AdOptions;
import org.galvalor.stark.openapi.NativeAdOptions2;
import org.galvalor.stark.openapi.RewardAdOptions;
import org.galvalor.stark.openapi.VideoConfig;

public class AdLoaderManager {
    /**
     * Keyed by placement id alone and shared by all four getters. For example,
     * getRewardLoader("p1") followed by getWrapperLoader("p1") replaces the reward loader, and a
     * later getRewardLoader("p1") builds a fresh one.
     */
    private static Map<String, BaseAdLoader> loaderCache = new ConcurrentHashMap<>();

    public static RewardCacheLoader getRewardLoader(@NonNull Context context, @NonNull String placementId, @NonNull VideoConfig config) {
        RewardCacheLoader rewardCacheLoader;
        // Locks the interned string literal. This check-then-put is therefore serialised against
        // other calls of this getter and any code locking the same literal, but not against the
        // other getters, which lock different literals.
        synchronized ("LOCK_R") {
            if (loaderCache.containsKey(placementId)) {
                BaseAdLoader loader = loaderCache.get(placementId);
                // An existing loader of another type is not returned; control falls through to
                // building a replacement.
                if (loader instanceof RewardCacheLoader) {
                    rewardCacheLoader = (RewardCacheLoader) loader;
                } else {
                    RewardCacheLoader loader2 = new RewardCacheLoader(context, placementId, config);
                    loaderCache.put(placementId, loader2);
                    rewardCacheLoader = loader2;
                }
            } else {
                RewardCacheLoader loader3 = new RewardCacheLoader(context, placementId, config);
                loaderCache.put(placementId, loader3);
                rewardCacheLoader = loader3;
            }
        }
        return rewardCacheLoader;
    }

    public static InterstitialAdCache getInterstitialLoader(@NonNull Context context, @NonNull String placementId, @NonNull AdOptions config) {
        InterstitialAdCache interstitialAdCache;
        // Same pattern as getRewardLoader, for InterstitialAdCache under its own lock literal.
        synchronized ("LOCK_INTER") {
            if (loaderCache.containsKey(placementId)) {
                BaseAdLoader loader = loaderCache.get(placementId);
                if (loader instanceof InterstitialAdCache) {
                    interstitialAdCache = (InterstitialAdCache) loader;
                } else {
                    InterstitialAdCache loader2 = new InterstitialAdCache(context, placementId, config);
                    loaderCache.put(placementId, loader2);
                    interstitialAdCache = loader2;
                }
            } else {
                InterstitialAdCache loader3 = new InterstitialAdCache(context, placementId, config);
                loaderCache.put(placementId, loader3);
                interstitialAdCache = loader3;
            }
        }
        return interstitialAdCache;
    }

    public static InterstitialLoader getInterstitialWrapperLoader(@NonNull Context context, @NonNull String placementId, @NonNull RewardAdOptions config) {
        InterstitialLoader interstitialWrapperLoader;
        // Same pattern, for InterstitialLoader built from RewardAdOptions.
        synchronized ("LOCK_INTER_WRAPPER") {
            if (loaderCache.containsKey(placementId)) {
                BaseAdLoader loader = loaderCache.get(placementId);
                if (loader instanceof InterstitialLoader) {
                    interstitialWrapperLoader = (InterstitialLoader) loader;
                } else {
                    InterstitialLoader loader2 = new InterstitialLoader(context, placementId, config);
                    loaderCache.put(placementId, loader2);
                    interstitialWrapperLoader = loader2;
                }
            } else {
                InterstitialLoader loader3 = new InterstitialLoader(context, placementId, config);
                loaderCache.put(placementId, loader3);
                interstitialWrapperLoader = loader3;
            }
        }
        return interstitialWrapperLoader;
    }

    public static NativeCacheLoader getWrapperLoader(@NonNull Context context, @NonNull String placementId, @NonNull NativeAdOptions2 config) {
        NativeCacheLoader nativeCacheLoader;
        // Same pattern, for NativeCacheLoader.
        synchronized ("LOCK_N") {
            if (loaderCache.containsKey(placementId)) {
                BaseAdLoader loader = loaderCache.get(placementId);
                if (loader instanceof NativeCacheLoader) {
                    nativeCacheLoader = (NativeCacheLoader) loader;
                } else {
                    NativeCacheLoader loader2 = new NativeCacheLoader(context, placementId, config);
                    loaderCache.put(placementId, loader2);
                    nativeCacheLoader = loader2;
                }
            } else {
                NativeCacheLoader loader3 = new NativeCacheLoader(context, placementId, config);
                loaderCache.put(placementId, loader3);
                nativeCacheLoader = loader3;
            }
        }
        return nativeCacheLoader;
    }
}
