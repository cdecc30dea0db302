/*
 * Pool that answers from its own ads first and falls back to the normal pool when its own list is
 * empty. Reads, pop and remove each follow that order, so callers get fallback ads without knowing
 * where they came from.
 */
package org.galvalor.stark.core.cache3;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.util2.ListUtils;
import org.galvalor.stark.openapi.AdConfig;

/**
 * 主要的缓存池子
 */

public class PrimaryAdPool<Ad extends BaseAd2> extends AdCachePool<Ad> {
    public PrimaryAdPool(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public List<Ad> getAds() {
        // The filtered own list wins whenever it is non-empty; the fallback's getAds runs its own
        // filtering too.
        List<Ad> ads = super.getAds();
        if (!ListUtils.isEmpty(ads)) {
            return ads;
        }
        if (fallback != null) {
            ads = fallback.getAds();
            if (!ListUtils.isEmpty(ads)) {
                return ads;
            }
        }
        return new ArrayList<Ad>();
    }

    @Override
    public Ad pop() {
        Ad pop = super.pop();
        if (pop != null) {
            return pop;
        }
        if (fallback != null) {
            pop = fallback.pop();
            if (pop != null) {
                return pop;
            }
        }
        return null;
    }

    @Override
    public boolean remove(Ad ad) {
        // The fallback is tried only when the ad was not found here, so an ad served from the
        // fallback can still be removed through this pool.
        boolean remove = super.remove(ad);
        if (fallback != null && !remove) {
            remove = fallback.remove(ad);
        }
        return remove;
    }
}
