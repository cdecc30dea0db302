/*
 * Orders ads by weight, heaviest first, so index 0 of a sorted pool is the ad pop returns.
 */
package org.galvalor.stark.core.cache3;

import java.util.Comparator;

import org.galvalor.stark.core.BaseAd2;

class AdWeightComparator<Ad extends BaseAd2> implements Comparator<Ad> {
    final AdCachePool pool;

    AdWeightComparator(AdCachePool pool) {
        this.pool = pool;
    }

    public int compareWeights(BaseAd2 ad1, BaseAd2 ad2) {
        int weight1 = ad1.getWeight();
        int weight2 = ad2.getWeight();
        // Weights 3 and 7 give 7 - 3 = 4, which is positive, so the weight-7 ad sorts ahead.
        return weight2 - weight1;
    }

    @Override
    public int compare(Ad o1, Ad o2) {
        return compareWeights(o1, o2);
    }
}
