/*
 * Keeps ad cache entries in memory in two LRU maps of up to 32 entries each, keyed by unit id, and
 * serves them through the StrategyCache operations. The "cached" methods read and write the
 * secondary map, and the other methods use the primary map. Both kinds of lookup go through
 * loadFromCache, which drops entries that fail isValid and tags the rest before returning them.
 * Primary lookups return null unless GlobalConfigHelper.isSwitchOn(), while secondary lookups skip
 * that check. One lazily created instance serves the whole process.
 */
package org.galvalor.stark.core.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;

public class AdCacheManager extends StrategyCache {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile AdCacheManager instance;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Read by queryStrategies and written by putStrategy and putStrategies; removeStrategy edits
     * entries in place here instead of evicting them.
     */
    final LruCache<String, AdCacheEntry> primaryCache;

    /**
     * Used by the "cached" methods; loadFromCache also locks on this map when it evicts expired
     * entries from either cache.
     */
    final LruCache<String, AdCacheEntry> secondaryCache;

    private AdCacheManager() {
        // maximum sizes for individual cache levels
        int primarySize = 32;
        // Sizes count entries, because both sized caches weigh every entry as one.
        int secondarySize = 32;

        primaryCache = new PrimarySizedCache(this, primarySize);
        secondaryCache = new SecondarySizedCache(this, secondarySize);
    }

    @Override
    public Map<String, AdCacheEntry> queryCachedStrategies(Context context, String sessionId, String... unitIds) {
        // The empty session id leaves each hit's session untouched, and true both bypasses the
        // global switch and tells isValid this is a cached request.
        return loadFromCache("", unitIds, secondaryCache,true);
    }

    @Override
    public void putCachedStrategy(Context context, String unitId, AdCacheEntry adCacheEntry) {
        secondaryCache.put(unitId, adCacheEntry);
    }

    @Override
    public void putCachedStrategies(Context context, Map<String, AdCacheEntry> adCacheEntries) {
        // A null or empty map does nothing; a null value removes that unit instead of being
        // stored, since LruCache.put throws on null values.
        if (adCacheEntries == null || adCacheEntries.size() == 0) {
            return;
        }
        for (Map.Entry<String, AdCacheEntry> entry : adCacheEntries.entrySet()) {
            AdCacheEntry value = entry.getValue();
            if (value == null) {
                secondaryCache.remove(entry.getKey());
                continue;
            }
            secondaryCache.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Map<String, AdCacheEntry> queryStrategies(Context context, String sessionId, String... unitIds) {
        // A non-empty sessionId is written onto every entry returned.
        return loadFromCache(sessionId, unitIds, primaryCache);
    }

    @Override
    public void putStrategy(Context context, String unitId, AdCacheEntry adCacheEntry) {
        primaryCache.put(unitId, adCacheEntry);
    }

    @Override
    public void putStrategies(Context context, Map<String, AdCacheEntry> adCacheEntries) {
        // Same rules as putCachedStrategies: null values evict the unit from the primary map.
        if (adCacheEntries == null || adCacheEntries.size() == 0) {
            return;
        }
        for (Map.Entry<String, AdCacheEntry> entry : adCacheEntries.entrySet()) {
            AdCacheEntry value = entry.getValue();
            if (value == null) {
                primaryCache.remove(entry.getKey());
                continue;
            }
            primaryCache.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean removeStrategy(Context context, String unitId, String requestId) {
        // The unit's secondary entry is dropped whole, while in the primary map only the given
        // request is removed from the entry; true only when a primary entry exists and
        // removeRequest reports success.
        if (primaryCache != null) {
            secondaryCache.remove(unitId);
        }

        if (primaryCache == null) {
            return false;
        }
        AdCacheEntry adCacheEntry = primaryCache.get(unitId);
        return adCacheEntry != null && adCacheEntry.removeRequest(requestId);
    }

    private Map<String, AdCacheEntry> loadFromCache(String sessionId, String[] unitIds, LruCache<String, AdCacheEntry> cache) {
        return loadFromCache(sessionId, unitIds, cache, false);
    }

    /**
     * Returns null when the switch is off for a non-cached request, when no ids are given, or when
     * the cache is null; otherwise a possibly empty map of valid hits. Example: ids u1 (absent),
     * u2 (invalid), u3 (valid) return {u3} and evict u2.
     */
    private Map<String, AdCacheEntry> loadFromCache(String sessionId, String[] unitIds, LruCache<String, AdCacheEntry> cache,
                                                    boolean isCachedRequest) {
        if (!isCachedRequest && !GlobalConfigHelper.isSwitchOn()) {
            return null;
        }
        if (unitIds == null || unitIds.length == 0) {
            return null;
        }

        if (cache == null) {
            return null;
        }

        Map<String, AdCacheEntry> adEntryMap = new HashMap<>();
        ArrayList<String> expiredUnitIds = new ArrayList<>();

        for (String unitId : unitIds) {
            AdCacheEntry cacheEntry = cache.get(unitId);
            if (cacheEntry == null) {
                cache.remove(unitId);
            } else if (!cacheEntry.isValid(isCachedRequest)) {
                expiredUnitIds.add(unitId);
            } else {
                if (!TextUtils.isEmpty(sessionId)) {
                    // An empty sessionId keeps whatever session id the entry already had.
                    cacheEntry.setSessionId(sessionId);
                }
                // Hits are tagged with source "1", unlike the "0" that AdMapParser sets on entries
                // it builds.
                cacheEntry.setSource("1");
                adEntryMap.put(unitId, cacheEntry);
            }
        }

        // Invalid entries are evicted after the scan, under the secondary map's lock whichever
        // cache is being cleaned.
        synchronized (secondaryCache) {
            for (String expiredUnitId : expiredUnitIds) {
                cache.remove(expiredUnitId);
            }
        }

        return adEntryMap;
    }
}
