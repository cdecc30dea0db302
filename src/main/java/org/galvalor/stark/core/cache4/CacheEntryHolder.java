/*
 * Plain mutable holder pairing the primary and secondary cache error codes with one ad cache
 * entry.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;

public class CacheEntryHolder {

    public ErrorCode primaryCache;
    public ErrorCode secondaryCache;

    public AdCacheEntry adInfo;
}
