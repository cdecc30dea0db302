/*
 * Wraps one AdPoolManager store for a single ad config and uses it as two areas, "SH" and "SN".
 * The area is chosen with switchPool before each store call. Taking an ad serves "SH" first and
 * falls back to "SN". Adding an ad stores it in the area named by its cachePoolStrategy,
 * increments the unused counter and notifies Observable observers. Each method sets the area
 * itself rather than relying on the one left by an earlier call.
 */
package org.galvalor.stark.core.cache2;

import android.text.TextUtils;

import java.util.List;
import java.util.Observable;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.cache3.AdPoolManager;
import org.galvalor.stark.core.util2.AdLogTracker;
import org.galvalor.stark.core.util2.UnusedAdCounter;
import org.galvalor.stark.openapi.AdConfig;

public class AdPool<Ad extends BaseAd2> extends Observable {

    private final AdPoolManager<Ad> store;
    private AdConfig adParams;

    public AdPool(AdConfig adParams) {
        this.store = new AdPoolManager<>(adParams);
        this.adParams = adParams;
    }

    /**
     * Sums getTotalWeight over both areas. The result is used only for the cache-sum log.
     */
    private int countCached() {
        int total = 0;
        store.switchPool("SH");
        total += store.getTotalWeight();
        store.switchPool("SN");
        total += store.getTotalWeight();
        return total;
    }

    private void notifyChanged() {
        // java.util.Observable ignores notifyObservers unless setChanged was called first.
        setChanged();
        notifyObservers();
    }

    /**
     * An empty type returns 0 without switching the store's area.
     */
    public int getCount(String adType) {
        if (TextUtils.isEmpty(adType)) {
            return 0;
        }
        store.switchPool(adType);
        return store.size();
    }

    public Ad pollAd(String adpType) {

        // Taking an ad removes it from the store, then logs how much remains cached. A null
        // result, meaning both areas are empty, logs nothing.
        Ad ad = takeAd(adpType, true);
        reportCachedCount(ad);
        return ad;
    }

    public String getPlacementId() {
        return adParams == null ? "" : adParams.getPlacementName();
    }

    private void reportCachedCount(Ad ad) {
        if (ad != null) {
            BaseAdParameter param = ad.mBaseAdParameter;
            AdLogTracker.logCacheSum(param.cachePoolUnitId, param.adPositionId, countCached());
        }
    }

    private Ad takeAd(String adType, boolean pop) {
        store.switchPool("SH");
        Ad ad = store.pop();
        // Serial and parallel loads keep their ads in the "SN" area; it is served when "SH" is empty.
        if (ad == null) {
            store.switchPool("SN");
            ad = store.pop();
        }
        // Removes the ad from the area where it was found, after pop. The pop flag is passed as
        // true by pollAd.
        if (pop && ad != null) {
            store.remove(ad);
        }
        return ad;
    }

    public List<Ad> getAllAds() {
        store.switchPool("SH");
        // The list returned for "SH" is extended in place with the "SN" ads.
        List<Ad> ads = store.getRewardAds();

        store.switchPool("SN");
        ads.addAll(store.getRewardAds());
        return ads;
    }

    public List<Ad> getAds() {
        store.switchPool("SH");
        List<Ad> ads = store.getAds();

        store.switchPool("SN");
        ads.addAll(store.getAds());
        return ads;
    }

    public AdConfig getAdParams() {
        return adParams;
    }

    public int size() {
        return getCount("SH") + getCount("SN");
    }

    /**
     * unitKey and adType are not used here. The typed subclasses check for duplicates before
     * calling this method.
     */
    public void addAd(String unitKey, String adType, Ad ad) {
        // 1. 确定广告位区域
        String area = ad.mBaseAdParameter.cachePoolStrategy;
        // 2. 缓存广告
        store.switchPool(area);
        store.put(ad);
        // 3. 统计缓存情况
        UnusedAdCounter.getInstance().incrementUnusedCount(ad);

        // 4. 通知更新
        notifyChanged();
    }
}
