/*
 * Defines the base type for caches that store and look up ad strategy entries by position id and
 * unit id. Only queryStrategies is abstract. Every other method has a default body that does
 * nothing: the puts ignore their input, removeStrategy returns false and queryCachedStrategies
 * returns null. A subclass therefore overrides only the operations it supports.
 */
package org.galvalor.stark.core.cache;

import android.content.Context;

import java.util.Map;

import org.galvalor.stark.core.strategy.model.AdCacheEntry;

public abstract class StrategyCache {

    public void putStrategy(Context context,
                            String positionId, AdCacheEntry entry) {
    }

    public boolean removeStrategy(Context context,
                                  String positionId, String unitId) {
        return false;
    }

    public void putStrategies(Context context,
                              Map<String, AdCacheEntry> strategies) {
    }

    public Map<String, AdCacheEntry> queryCachedStrategies(Context context,
                                                           String positionId, String... unitIds) throws StrategyException {
        return null;
    }

    /**
     * Every concrete cache must implement this lookup. It signals failure by throwing
     * StrategyException, not by returning null.
     */
    public abstract Map<String, AdCacheEntry> queryStrategies(Context context,
                                                              String positionId, String... unitIds) throws StrategyException;

    public void putCachedStrategy(Context context, String positionId, AdCacheEntry entry) {
    }

    public void putCachedStrategies(Context context, Map<String, AdCacheEntry> entries) {
    }
}
