/*
 * Same shape as EventAdModel: a brand SDK ad item reported as "event", so it also shows
 * EventSplashFragment.
 */
package org.galvalor.splash.sdk.ui.model;

import org.galvalor.splash.sdk.ui.type.AdType;
import org.evlelix.brand_sdk.ads.AdItem;

public class EventModel extends AdModel {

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
