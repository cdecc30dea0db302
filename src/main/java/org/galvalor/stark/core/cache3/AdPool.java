/*
 * Contract shared by the cache pools and the manager that routes to them.
 */
package org.galvalor.stark.core.cache3;

import java.util.List;

/**
 * Ad缓存池子接口
 */

public interface AdPool<Ad extends org.galvalor.stark.core.BaseAd2> {

    List<Ad> getAds();

    boolean remove(Ad ad);

    Ad pop();

    void put(Ad ad);

    int getTotalWeight();

    int size();

    List<Ad> getRewardAds();
}
