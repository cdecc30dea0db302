/*
 * Builds a per-source result event straight from a native ad, reading its BaseAdParameter fields,
 * placement ids and class name without stamping any time. setNativeAdInfo does not set take_l; it
 * comes only from setTake, so callers add it separately. On send, beforeSend passes the name and
 * params to AdBundles.
 */
package org.galvalor.stark.core.analytics;

import android.text.TextUtils;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.openapi.StarkAdManager;

public class AdSourceEvent extends BaseEvent {

    public AdSourceEvent(String eventName) { super(eventName, 67246197); }

    /**
     * 广告源事件
     * @param baseStaticNativeAd
     * @param errorCode
     * @return AdSourceEvent
     */
    public AdSourceEvent setNativeAdInfo(BaseStaticNativeAd baseStaticNativeAd, ErrorCode errorCode) {
        // Only the ad is null-checked, so its mBaseAdParameter, that parameter's starkAdType, and
        // errorCode must all be non-null.
        if (null == baseStaticNativeAd) return this;

        String sessionId = baseStaticNativeAd.mBaseAdParameter.sessionId;

        String adPositionId = baseStaticNativeAd.mBaseAdParameter.adPositionId;

        String mediationId = baseStaticNativeAd.getPlacementId();

        long timeout = baseStaticNativeAd.mBaseAdParameter.timeout;
        String errorCodeCode = errorCode.code;

        String refActualPLId = baseStaticNativeAd.getRealPlacementId();

        String refActualClassName = baseStaticNativeAd.getRealClassName();
        String sourceTag = baseStaticNativeAd.sourceTag;

        String adId = baseStaticNativeAd.mAdId;

        String echelonLevel = String.valueOf(baseStaticNativeAd.mBaseAdParameter.echelonLevel);
        long weight = baseStaticNativeAd.mBaseAdParameter.indexInEchelon;

        params.putString("adpos_id_s", adPositionId);
        params.putString("priority_s", echelonLevel);
        params.putLong("weight_l", weight);
        params.putString("session_id_s", sessionId);

        if (!TextUtils.isEmpty(refActualPLId)) {
            params.putString("placement_id_s", refActualPLId);
            params.putString("mediation_id_s", mediationId);
        } else {
            params.putString("placement_id_s", mediationId);
        }

        // source_id_s prefers the real class name, then sourceTag, and is left out when both are
        // empty.
        if (!TextUtils.isEmpty(refActualClassName)) {
            params.putString("source_id_s", refActualClassName);
        } else if (!TextUtils.isEmpty(sourceTag)) {
            params.putString("source_id_s", sourceTag);
        }

        // The request number is fixed at 1 rather than read from the parameter.
        params.putInt("source_request_num_l", 1);
        params.putLong("source_timeout_l", timeout);

        if (!TextUtils.isEmpty(adId)) {
            params.putString("ad_id_s", adId);
        }

        params.putString("result_code_s", errorCodeCode);
        params.putString("style_s", String.valueOf(baseStaticNativeAd.mBaseAdParameter.starkAdType.typeCode));
        params.putLong("stark_version_l", StarkAdManager.getCacheLimit());
        return this;
    }

    /**
     * Supplies a duration the caller measured.
     */
    public AdSourceEvent setTake(long take) {
        params.putLong("take_l", take);
        return this;
    }

    @Override protected void beforeSend() { AdBundles.putAdInfo(eventName, params, 15); }
}
