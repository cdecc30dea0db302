/*
 * Builds request-ready events from a native ad or from its BaseAdParameter. setAdParameter stamps
 * readyTime and copies the parameter's fields, with source_request_num_l fixed at 1.
 * setNativeAdInfo calls it and then overrides placement and source with the ad's real values, and
 * setOfferInfo adds the offer resource id for ads that are not banners. Here logEvent uses
 * logEventThenFlush instead of the plain log, and after sending the NativeAdCache entry keyed by
 * the event name is removed.
 */
package org.galvalor.stark.core.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.StarkEventsReporter;
import org.galvalor.stark.openapi.StarkAdManager;

public class AdRequestEvent extends BaseEvent {

    public AdRequestEvent(String eventName) { super(eventName, 67245685); }

    /**
     * Logs and flushes the reporter in one step, in place of BaseEvent's plain logEvent.
     */
    @Override protected void logEvent(Context context) { StarkEventsReporter.logEventThenFlush(context, eventId, params); }

    public AdRequestEvent setNativeAdInfo(BaseStaticNativeAd baseStaticNativeAd) {
        if (null == baseStaticNativeAd) return this;

        // Runs first so the real placement and class name written below overwrite the generic
        // values.
        setAdParameter(baseStaticNativeAd.mBaseAdParameter, baseStaticNativeAd.mAdId);

        String mediationId = baseStaticNativeAd.getPlacementId();
        String refActualPLId = baseStaticNativeAd.getRealPlacementId();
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
        return this;
    }

    public AdRequestEvent setOfferInfo(BaseStaticNativeAd baseStaticNativeAd) {
        // Banners and null ads add nothing, and an empty offer id is also skipped.
        if (null == baseStaticNativeAd || baseStaticNativeAd.isBanner()) return this;

        String offerId = baseStaticNativeAd.getOfferResourceId();
        if (!TextUtils.isEmpty(offerId)) {
            params.putString("offer_resource_id_s", offerId);
        }
        return this;
    }
    /**
     * 广告请求事件
     *
     * @param baseAdParameter
     * @return AdRequestEvent
     */
    public AdRequestEvent setAdParameter(BaseAdParameter baseAdParameter, String adId) {
        if (null == baseAdParameter) return this;

        // readyTime is stamped before take_l is read from getReadyDuration.
        baseAdParameter.readyTime = SystemClock.elapsedRealtime();
        params.putString("session_id_s", baseAdParameter.sessionId);
        params.putString("adpos_id_s", baseAdParameter.adPositionId);
        params.putString("priority_s", String.valueOf(baseAdParameter.echelonLevel));
        params.putLong("weight_l", baseAdParameter.indexInEchelon);
        // Written as 1 here, while the other events read requestCount.
        params.putInt("source_request_num_l", 1);
        params.putLong("source_timeout_l", baseAdParameter.timeout);
        params.putString("demand_adpos_id_s", baseAdParameter.demandAdPositionId);
        params.putString("demand_unit_id_s", baseAdParameter.demandPoolUnitId);
        params.putString("demand_pager_id_s", baseAdParameter.demandPagerUnitId);
        params.putLong("take_l", baseAdParameter.getReadyDuration());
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

    public AdRequestEvent setAdType(AdType adType) {
        params.putString("style_s", String.valueOf(adType.typeCode));
        return this;
    }

    /**
     * Drops the cached native ad whose key equals this event's name; NativeAdCache ignores an
     * empty name.
     */
    @Override protected void afterSend() { NativeAdCache.remove(eventName); }

    @Override protected void beforeSend() { AdBundles.putAdInfo(eventName, params, 25); }

}
