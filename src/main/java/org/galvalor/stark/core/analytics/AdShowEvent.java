/*
 * Builds a show event. setAdParameter stamps displayTime on the shared BaseAdParameter and copies
 * its ids, echelon, timeout and demand fields into params, and setAdType adds the style code. When
 * BaseEvent.send runs, beforeSend hands the name and params to AdBundles.
 */
package org.galvalor.stark.core.analytics;

import android.os.SystemClock;
import android.text.TextUtils;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.StarkAdManager;

public class AdShowEvent extends BaseEvent {

    public AdShowEvent(String eventName) {
        super(eventName, 84040053);
    }

    public AdShowEvent setAdParameter(BaseAdParameter baseAdParameter, String adId) {
        // A null parameter writes nothing and sets no timestamp.
        if (null == baseAdParameter) return this;

        baseAdParameter.displayTime = SystemClock.elapsedRealtime();

        params.putString("session_id_s", baseAdParameter.sessionId);
        params.putString("adpos_id_s", baseAdParameter.adPositionId);
        params.putString("priority_s", String.valueOf(baseAdParameter.echelonLevel));
        params.putLong("weight_l", baseAdParameter.indexInEchelon);
        params.putInt("source_request_num_l", baseAdParameter.requestCount);
        params.putLong("source_timeout_l", baseAdParameter.timeout);
        params.putString("demand_adpos_id_s", baseAdParameter.demandAdPositionId);
        params.putString("demand_unit_id_s", baseAdParameter.demandPoolUnitId);
        params.putString("demand_pager_id_s", baseAdParameter.demandPagerUnitId);
        // take_l is read from getDisplayDuration after displayTime was set above.
        params.putLong("take_l", baseAdParameter.getDisplayDuration());
        params.putString("source_id_s", baseAdParameter.sourceTag);
        params.putString("placement_id_s", baseAdParameter.getAdPid());
        params.putLong("stark_version_l", StarkAdManager.getCacheLimit());
        // Only non-empty ad ids and adPid values are added, while the other keys are written even
        // when their values are null.
        if (!TextUtils.isEmpty(adId)) {
            params.putString("ad_id_s", adId);
        }
        if (!TextUtils.isEmpty(baseAdParameter.adPid)) {
            params.putString("bucket_id_s", baseAdParameter.adPid);
        }

        return this;
    }

    public AdShowEvent setAdType(AdType adType) {
        // adType must be non-null.
        params.putString("style_s", String.valueOf(adType.typeCode));
        return this;
    }

    @Override
    protected void beforeSend() {
        AdBundles.putAdInfo(eventName, params, 15);
    }
}
