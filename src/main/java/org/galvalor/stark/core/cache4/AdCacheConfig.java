/*
 * Mutable settings and state shared by a BaseAdLoader and the load manager and workers it creates.
 * BaseAdLoader.initConfig fills most fields, and InterstitialCacheItem copies them into each
 * AdParameter it builds.
 */
package org.galvalor.stark.core.cache4;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

import org.galvalor.stark.core.CachedAd;
import org.galvalor.stark.openapi.NativeAdOptions2;

public class AdCacheConfig {
    public int adCount;
    public String adKey;
    public org.galvalor.stark.openapi.AdCachePool adPool;
    public String adUnit;
    public boolean autoLoad;
    /**
     * Weak references to waiting ads, with the newest inserted at index 0. Entries may be cleared
     * by the garbage collector, and lookups skip cleared ones.
     */
    public CopyOnWriteArrayList<WeakReference<CachedAd>> ads = new CopyOnWriteArrayList<>();
    public long cacheTimeout;
    public int cacheVersion = 1;
    public NativeAdOptions2.NativeAdContainerType containerType;
    public long expireTime;
    public boolean fillOnMiss;
    public int height;
    public String key;
    public boolean closable;
    public long loadTimeout;
    public boolean muted;
    public String placementId;
    public WeakReference<BaseAdLoader> owner;
    public int width;
    public String sourceId;
    public NativeAdOptions2.NativeAdStyle adStyle;
    public String title;
    public String subtitle;
    public String extra;
    public String tag;
}
