/*
 * Caches ads in memory, keeps them sorted by weight from highest to lowest, and keeps their weight
 * sum. Every read through getAds, size or pop, and every put, builds a fresh filter chain. That
 * chain removes expired ads and consumed reward ads from the pool before the result is taken. Put
 * drops or replaces reward ads that share an ad position id, keeping the heavier one. A separate
 * reward list is trimmed only by events from the listener registry.
 */
package org.galvalor.stark.core.cache3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.chain.HandlerChain;
import org.galvalor.stark.core.chain.handler.ExpiredAdFilter;
import org.galvalor.stark.core.chain.handler.RewardLoadedFilter;
import org.galvalor.stark.core.listener.ListenerRegistry;
import org.galvalor.stark.core.util2.ListUtils;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.AdType;

/**
 * 新的基于内存的缓存池子
 */

public abstract class AdCachePool<Ad extends BaseAd2> implements
        AdPool<Ad>, ListenerRegistry.Listener {
    /**
     * Live pool contents, re-sorted by descending weight after each put.
     */
    private final List<Ad> ads = Collections.synchronizedList(new LinkedList<Ad>());
    /**
     * Reward ads other than "FacebookReward" samples, added on put. remove and removeAll never
     * touch this list; only onEvent shrinks it.
     */
    private final List<Ad> rewardAds = Collections.synchronizedList(new LinkedList<Ad>());
    /**
     * Sum of the weights in ads, recomputed after each put, remove, removeAll and getAds.
     */
    private int totalWeight;

    /**
     * Assigned by the manager; in this package only the primary pool reads it.
     */
    AdPool<Ad> fallback;

    AdCachePool(AdConfig adConfig) {
        // Only a pool built for the reward cache context subscribes to consumption events.
        if (adConfig.getAdContext() == org.galvalor.stark.openapi.AdCachePool.AD_CACHE_POOL_REWARD) {
            ListenerRegistry.getInstance().addListener(this);
        }
    }

    /**
     * Built anew on each use because HandlerChain's index only moves forward; a reused chain would
     * skip every handler after the first run.
     */
    private HandlerChain createChain() {
        HandlerChain chain = new HandlerChain();
        //过期广告过滤
        chain.addHandler(new ExpiredAdFilter());
        //激励广告之后，尝试已经被消耗的激励广告
        chain.addHandler(new RewardLoadedFilter());
        return chain;
    }

    private void recalculateWeight() {
        totalWeight = 0;
        for (BaseAd2 ad : new ArrayList<Ad>(ads)) {
            totalWeight += ad.weight;
        }
    }

    @Override
    public List<Ad> getAds() {
        //执行拦截逻辑
        createChain().proceed(this, new ArrayList<BaseAd2>(ads), null);
        List<Ad> result = new ArrayList<>(ads);

        recalculateWeight();
        return result;
    }

    @Override
    public void put(Ad ad) {
        if (ad == null) {
            return;
        }

        //判重逻辑
        ad = replaceLowerWeight(ad);
        if (ad == null) {
            return;
        }

        //put到pool中
        ads.add(ad);

        BaseAdParameter mBaseAdParameter = ad.mBaseAdParameter;
        // Needs a non-null sampleClassName on every reward ad.
        if (mBaseAdParameter.starkAdType == AdType.TYPE_REWARD && !mBaseAdParameter.sampleClassName.equals("FacebookReward")) {
            rewardAds.add(ad);
        }
        //拦截器处理，整理pool中广告
        createChain().proceed(this, new ArrayList<BaseAd2>(ads), ad);

        sortPool(ads);
        recalculateWeight();
    }

    @Override
    public int getTotalWeight() {
        return totalWeight;
    }

    @Override
    public int size() {
        //执行拦截逻辑
        createChain().proceed(this, new ArrayList<BaseAd2>(ads), null);
        return ads.size();
    }

    @Override
    public List<Ad> getRewardAds() {
        return new ArrayList<>(rewardAds);
    }

    private void sortByWeight(List<Ad> ads) {
        // Holds the synchronized list's own monitor, the same one its methods lock, so no add or
        // remove interleaves with the sort.
        synchronized (this.ads) {
            Collections.sort(ads, new AdWeightComparator(this));
        }
    }

    private void sortPool(List<Ad> ads) {
        sortByWeight(ads);
    }

    // 判断是否加入新广告
    private Ad replaceLowerWeight(Ad ad) {
        // Only reward ads already in the pool are compared. Cached weight 5 with new weight 3 at
        // the same position gives null, and the new ad is "removed", which changes nothing. Cached
        // weight 5 with new weight 5 removes the cached ad and keeps the new one, so ties favour
        // the newcomer. With several matches, only the last chosen removal is applied, and a null
        // result stays null.
        List<Ad> copy = new ArrayList<>(ads);
        Ad result = ad;
        Ad remove = null;
        for (Ad cached : copy) {
            //不是激励
            if (!isReward(cached)) {
                continue;
            }
            //判重
            if (ad.mBaseAdParameter.adPositionId.equals(cached.mBaseAdParameter.adPositionId)) {
                if (cached.weight > ad.weight) {
                    remove = ad;
                    result = null;
                    continue;
                }
                remove = cached;
            }
        }
        if (remove != null) {
            remove(remove);
        }
        return result;
    }

    @Override
    public boolean remove(Ad ad) {
        // Null or absent ads return false, and the weight is still recomputed.
        boolean isRemove = ad != null && ads.remove(ad);
        recalculateWeight();
        return isRemove;
    }

    private boolean isReward(Ad ad) {
        return ad.mBaseAdParameter.starkAdType == AdType.TYPE_REWARD;
    }

    public void removeAll(List<Ad> ads) {
        if (ListUtils.isEmpty(ads)) {
            return;
        }
        this.ads.removeAll(ads);
        recalculateWeight();
    }

    @Override
    public Ad pop() {
        List<Ad> ads = getAds();
        if (!ListUtils.isEmpty(ads)) {
            return ads.get(0);
        }
        return null;
    }

    void setFallback(AdPool<Ad> fallback) {
        this.fallback = fallback;
    }

    // rewardAd 消耗
    @Override
    public void onEvent(String message) {
        // Drops reward entries whose sampleClassName equals the message; the main ads list is not
        // changed.
        List<Ad> copy = new ArrayList<>(rewardAds);
        for (final Ad ad : copy) {
            if (ad.mBaseAdParameter.sampleClassName.equals(message)) {
                rewardAds.remove(ad);
            }
        }
    }

}
