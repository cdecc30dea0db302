/*
 * Wraps a brand SDK ad item under the "event" type name, which FragmentSwitcher shows in
 * EventSplashFragment.
 */
package org.galvalor.splash.sdk.ui.model;

import org.galvalor.splash.sdk.ui.type.AdType;
import org.evlelix.brand_sdk.ads.AdItem;

public class EventAdModel extends AdModel {

    private AdItem brandAd;

    @Override
    public String getAdType() {
        return AdType.EVENT.name;
    }

    public void setBrandAd(AdItem brandAd) {
        this.brandAd = brandAd;
    }

    public AdItem getBrandAd() {
        return brandAd;
    }
}
