package org.galvalor.stark.core.cache;

import android.util.LruCache;

import org.galvalor.stark.core.strategy.model.AdCacheEntry;

/**
 * LRU map for the manager's primary cache; sizeOf weighs each entry by that cache's own entry
 * count.
 */
class PrimarySizedCache extends LruCache<String, AdCacheEntry> {

    final  AdCacheManager owner;

    PrimarySizedCache(AdCacheManager manager, int cacheSize) {
        super(cacheSize);

        owner = manager;
    }

    @Override
    protected int sizeOf(String key, AdCacheEntry value) {
        // owner.primaryCache is this same instance (assigned in AdCacheManager's constructor), so
        // weight equals its current entry count.
        return primaryCount(key,value);
    }

    protected int primaryCount(String key, AdCacheEntry value) {
        return owner.primaryCache.size();

    }
}
