/*
 * Records impressions of carousel native ads against the owning manager's position: the show count
 * rises once per enabled flag, while the impression time is written on every impression.
 */
package com.fennomex.camera.lite.ad;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ad.config.AdRecordStore;

class ImpressionListener implements org.galvalor.stark.openapi.AdEventListener3 {
    final AdRequestListener owner;

    ImpressionListener(AdRequestListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpressed() {
        // Clearing enabled before recording means repeated impressions add to the show count only
        // once until enabled is set back to true.
        if (owner.outer.enabled) {
            // disable immediately, just count 1 time
            owner.outer.enabled = false;
            AdRecordStore.recordShowCount(
                    MainApplication.getAppContext(),
                    owner.outer.position + AdRecordStore.countKey
            );
        }
        // record time
        AdRecordStore.recordShowTime(
                MainApplication.getAppContext(),
                owner.outer.position + AdRecordStore.dayLimitTimeKey
        );
    }

    @Override
    public void onAdClicked() {

    }
}
