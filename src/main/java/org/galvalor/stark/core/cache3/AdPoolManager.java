/*
 * Builds two pools keyed "SH" and "SN" and sends every AdPool call to whichever is current. The
 * primary "SH" pool falls back to "SN" when it has nothing to give. Current starts as "SH" and
 * changes only through switchPool.
 */
package org.galvalor.stark.core.cache3;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.openapi.AdConfig;

/**
 * Ad pool管理者
 */

public class AdPoolManager<Ad extends BaseAd2> implements AdPool<Ad> {
    private AdConfig config;
    private ConcurrentHashMap<String, AdPool<Ad>> pools;
    /**
     * currentPool status unknown, SH, SN
     */
    private AdPool<Ad> current;

    public AdPoolManager(AdConfig config) {
        this.config = config;
        pools = new ConcurrentHashMap<>();
        // Must run before the lookup below, or current would be null.
        createPools();
        current = pools.get("SH");
    }

    private void createPools() {
        AdCachePool<Ad> mainPool = new PrimaryAdPool<>(config);
        pools.put("SH", mainPool);
        AdCachePool<Ad> winPool = new NormalAdPool<>(config);
        // The link is one-way: reads on the primary fall through to the normal pool, while the
        // normal pool never consults the primary.
        mainPool.setFallback(winPool);
        pools.put("SN", winPool);
    }

    public void switchPool(String type) {
        // type must be "SH" or "SN"; any other key leaves current null and every later delegated
        // call fails.
        current = pools.get(type);
    }

    @Override
    public void put(Ad ad) {
        if (ad == null) {
            return;
        }
        // Ads go only into the current pool; while "SH" is current, the normal pool is filled only
        // by a switch.
        current.put(ad);
    }

    @Override
    public int getTotalWeight() {
        return current.getTotalWeight();
    }

    @Override
    public int size() {
        return current.size();
    }

    @Override
    public List<Ad> getRewardAds() {
        return current.getRewardAds();
    }

    @Override
    public boolean remove(Ad ad) {
        return ad != null && current.remove(ad);
    }

    /**
     * Return a first valid ad in the current pool, won't remove it
     */
    @Override
    public Ad pop() {
        return current.pop();
    }

    @Override
    public List<Ad> getAds() {
        return current.getAds();
    }
}
