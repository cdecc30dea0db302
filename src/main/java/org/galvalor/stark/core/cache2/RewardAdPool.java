/*
 * Adds an ad only if no cached ad in either area has the same networkAd reference, with null
 * matching null.
 */
package org.galvalor.stark.core.cache2;

import java.util.List;

import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdConfig;

public class RewardAdPool extends AdPool<AdWrapper> {
    public RewardAdPool(AdConfig adParams) {
        super(adParams);
    }

    @Override
    public void addAd(String unitKey, String adType, AdWrapper ad) {
        List<AdWrapper> ads = getAds();
        for (AdWrapper cachedAd : ads) {
            if (cachedAd.networkAd == ad.networkAd) {
                return;
            }
        }
        super.addAd(unitKey, adType, ad);
    }
}
