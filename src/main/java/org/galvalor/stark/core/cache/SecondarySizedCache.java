package org.galvalor.stark.core.cache;

import android.util.LruCache;

import org.galvalor.stark.core.strategy.model.AdCacheEntry;

/**
 * LRU map for the manager's secondary cache; sizeOf weighs each entry as one, so the cache's size is
 * its entry count.
 */
class SecondarySizedCache extends LruCache<String, AdCacheEntry> {

    final    AdCacheManager owner;

    SecondarySizedCache(AdCacheManager manager, int cacheSize) {
        super(cacheSize);

        owner= manager;
    }

    @Override
    protected int sizeOf(String key, AdCacheEntry value) {
        // Each entry weighs one, so the total weight equals the current entry count.
        return super.sizeOf(key, value);
    }

    protected int secondaryCount(String key, AdCacheEntry value) {
        return owner.secondaryCache.size();
    }
}
