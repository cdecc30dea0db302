package com.fennomex.camera.lite.feed.ad;

import java.util.List;

import org.galvalor.stark.core.b_2;
import org.galvalor.stark.openapi.p;
import org.galvalor.stark.openapi.s;

class AdLoadListener implements s {
    final RecyclerFlowAdManager owner;
    final List ads;

    AdLoadListener(RecyclerFlowAdManager owner, List ads) {
        this.owner = owner;
        this.ads = ads;
    }

    @Override
    public void a(p ad) {
        if (owner.adList != null) {
            owner.adList.add(ad);
        }
        ads.add(ad);
        ad.a(new AdEventListener2(this, ad));
    }

    /**
     * Load failures are ignored.
     */
    @Override
    public void a(b_2 errorCode) {

    }

}
