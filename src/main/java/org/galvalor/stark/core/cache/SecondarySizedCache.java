package org.galvalor.stark.core.cache;

import android.util.LruCache;

import org.galvalor.stark.core.strategy.model.AdCacheEntry;

/**
 * LRU map for the manager's secondary cache; sizeOf weighs each entry by that cache's own entry
 * count.
 */
class SecondarySizedCache extends LruCache<String, AdCacheEntry> {

    final    AdCacheManager owner;

    SecondarySizedCache(AdCacheManager manager, int cacheSize) {
        super(cacheSize);

        owner= manager;
    }

    @Override
    protected int sizeOf(String key, AdCacheEntry value) {
        // owner.secondaryCache is this same instance (assigned in AdCacheManager's constructor),
        // so weight equals its current entry count.
        return secondaryCount(key,value);
    }

    protected int secondaryCount(String key, AdCacheEntry value) {
        return owner.secondaryCache.size();
    }
}
