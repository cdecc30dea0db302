/*
 * Pool with only the base caching and filtering; the manager registers it as "SN" and gives it no
 * fallback.
 */
package org.galvalor.stark.core.cache3;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.openapi.AdConfig;

/**
 * 普通缓存池子
 */

public class NormalAdPool<Ad extends BaseAd2> extends AdCachePool<Ad> {
    public NormalAdPool(AdConfig adConfig) {
        super(adConfig);
    }
}
