/*
 * Builds an impression analytics event and also reports the impression on the Polaris channel.
 * setNativeAdInfo runs setAdParameter first and then overwrites placement_id_s and source_id_s
 * with the native ad's real placement and class name when those are non-empty, so the order of
 * those two steps matters. setAdParameter stamps impressionTime on the shared BaseAdParameter
 * before filling the Bundle. On send, beforeSend passes the name and params to AdBundles.
 */
package org.galvalor.stark.core.analytics;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.StarkAdManager;

public class AdImpressionEvent extends BaseEvent {

    public AdImpressionEvent(String eventName) {
        super(eventName, 67246453);
    }

    public AdImpressionEvent setNativeAdInfo(BaseStaticNativeAd baseStaticNativeAd) {
        // A null ad skips everything, including the Polaris report made inside setAdParameter.
        if (null == baseStaticNativeAd) return this;

        setAdParameter(baseStaticNativeAd.mBaseAdParameter, baseStaticNativeAd.mAdId);

        String mediationId = baseStaticNativeAd.getPlacementId();
        String refActualPLId = baseStaticNativeAd.getRealPlacementId();
        // With real placement r1 and mediation id m1 this gives placement_id_s=r1 and
        // mediation_id_s=m1; with no real placement it gives placement_id_s=m1 and no mediation
        // key.
        if (!TextUtils.isEmpty(refActualPLId)) {
            params.putString("placement_id_s", refActualPLId);
            params.putString("mediation_id_s", mediationId);
        } else {
            params.putString("placement_id_s", mediationId);
        }

        String refActualClassName = baseStaticNativeAd.getRealClassName();
        if (!TextUtils.isEmpty(refActualClassName)) {
            params.putString("source_id_s", refActualClassName);
        }
        // offer
		String offerId =baseStaticNativeAd.getOfferResourceId();
		if (!TextUtils.isEmpty(offerId)) {params.putString("offer_resource_id_s", offerId);}
        return this;
    }

    public AdImpressionEvent setAdParameter(BaseAdParameter baseAdParameter, String adId) {
        if (null == baseAdParameter) return this;

        // Records the impression moment on the shared parameter object before the report and
        // params are built.
        baseAdParameter.impressionTime = SystemClock.elapsedRealtime();

        // The Polaris report goes out here, once per call, even if send is never called on this
        // event.
        sendPolarisImpression(baseAdParameter);

        params.putString("session_id_s", baseAdParameter.sessionId);
        params.putString("adpos_id_s", baseAdParameter.adPositionId);
        params.putString("priority_s", String.valueOf(baseAdParameter.echelonLevel));
        params.putLong("weight_l", baseAdParameter.indexInEchelon);
        params.putInt("source_request_num_l", baseAdParameter.requestCount);
        params.putLong("source_timeout_l", baseAdParameter.timeout);
        params.putString("demand_adpos_id_s", baseAdParameter.demandAdPositionId);
        params.putString("demand_unit_id_s", baseAdParameter.demandPoolUnitId);
        params.putString("demand_pager_id_s", baseAdParameter.demandPagerUnitId);
        // take_l comes from getResponseDelay on the same parameter whose impressionTime was just
        // set.
        params.putLong("take_l", baseAdParameter.getResponseDelay());
        params.putString("source_id_s", baseAdParameter.sourceTag);
        params.putString("placement_id_s", baseAdParameter.getAdPid());
        params.putLong("stark_version_l", StarkAdManager.getCacheLimit());
        if (!TextUtils.isEmpty(adId)) {
            params.putString("ad_id_s", adId);
        }
        if (!TextUtils.isEmpty(baseAdParameter.adPid)) {
            params.putString("bucket_id_s", baseAdParameter.adPid);
        }

        return this;
    }

    public AdImpressionEvent setAdType(AdType adType) {
        params.putString("style_s", String.valueOf(adType.typeCode));
        return this;
    }

    @Override
    protected void beforeSend() {
        AdBundles.putAdInfo(eventName, params, 15);
    }

    /**
     * Forwards the parameter's ids to PolarisEvents, with extraS passed in the strategy id slot.
     */
    private void sendPolarisImpression(@NonNull BaseAdParameter baseAdParameter) {
        PolarisEvents.reportImpression(
                baseAdParameter.sessionId,
                baseAdParameter.getAdPid(),
                baseAdParameter.sourceTag,
                baseAdParameter.adPositionId,
                baseAdParameter.extraS,
                baseAdParameter.amSid);
    }
}
