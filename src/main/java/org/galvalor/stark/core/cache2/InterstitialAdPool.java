/*
 * Adds an ad only if no ad already cached in either area shares its staticAd or its nativeAd by
 * reference.
 */
package org.galvalor.stark.core.cache2;

import java.util.List;

import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdConfig;

public class InterstitialAdPool extends AdPool<AdWrapper> {
    public InterstitialAdPool(AdConfig adParams) {
        super(adParams);
    }

    @Override
    public void addAd(String unitKey, String adType, AdWrapper ad) {
        List<AdWrapper> ads = getAds();
        for (AdWrapper cachedAd : ads) {
            // Null fields are skipped, so two wrappers that both lack a staticAd are not treated
            // as duplicates on that field.
            if (cachedAd.staticAd != null && cachedAd.staticAd == ad.staticAd) {
                return;
            }
            if (cachedAd.nativeAd != null && cachedAd.nativeAd == ad.nativeAd) {
                return;
            }
        }
        super.addAd(unitKey, adType, ad);
    }
}
