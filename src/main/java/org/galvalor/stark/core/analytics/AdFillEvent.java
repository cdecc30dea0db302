/*
 * Builds a fill analytics event from a BaseAdParameter. setAdParameter stamps errorTime on the
 * shared parameter and copies its ids, echelon, timeout and demand fields into the params Bundle,
 * and setAdType adds the style code. When BaseEvent.send runs, beforeSend hands the name and
 * params to AdBundles, and afterSend drops the NativeAdCache entry whose key is this event's name.
 */
package org.galvalor.stark.core.analytics;

import android.os.SystemClock;
import android.text.TextUtils;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.StarkAdManager;

public class AdFillEvent extends BaseEvent {

    public AdFillEvent(String eventName) {
        super(eventName, 84039541);
    }

    /**
     * 广告填充事件
     *
     * @param baseAdParameter
     * @param adId
     * @return AdFillEvent
     */
    public AdFillEvent setAdParameter(BaseAdParameter baseAdParameter, String adId) {
        // A null parameter writes nothing and still returns this, so chained calls keep working.
        if (null == baseAdParameter) return this;

        // errorTime is stamped before take_l is read from getErrorDuration on the same object.
        baseAdParameter.errorTime = SystemClock.elapsedRealtime();
        params.putString("session_id_s", baseAdParameter.sessionId);
        params.putString("adpos_id_s", baseAdParameter.adPositionId);
        params.putString("priority_s", String.valueOf(baseAdParameter.echelonLevel));
        params.putLong("weight_l", baseAdParameter.indexInEchelon);
        params.putInt("source_request_num_l", baseAdParameter.requestCount);
        params.putLong("source_timeout_l", baseAdParameter.timeout);
        params.putString("demand_adpos_id_s", baseAdParameter.demandAdPositionId);
        params.putString("demand_unit_id_s", baseAdParameter.demandPoolUnitId);
        params.putString("demand_pager_id_s", baseAdParameter.demandPagerUnitId);
        params.putLong("take_l", baseAdParameter.getErrorDuration());
        params.putString("source_id_s", baseAdParameter.sourceTag);
        params.putString("placement_id_s", baseAdParameter.getAdPid());
        params.putLong("stark_version_l", StarkAdManager.getCacheLimit());
        // ad_id_s and bucket_id_s are added only when non-empty, while the keys above are written
        // even when their values are null.
        if (!TextUtils.isEmpty(adId)) {
            params.putString("ad_id_s", adId);
        }
        if (!TextUtils.isEmpty(baseAdParameter.adPid)) {
            params.putString("bucket_id_s", baseAdParameter.adPid);
        }
        return this;
    }

    public AdFillEvent setAdType(AdType adType) {
        // adType must be non-null, since its typeCode is read directly.
        params.putString("style_s", String.valueOf(adType.typeCode));
        return this;
    }

    @Override protected void beforeSend() { AdBundles.putAdInfo(eventName, params, 15); }

    @Override protected void afterSend() { NativeAdCache.remove(eventName); }
}
