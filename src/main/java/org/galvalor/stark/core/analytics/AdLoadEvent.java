/*
 * Builds load result events and keeps per-unit timing and in-flight counts in two static maps
 * keyed by sourceParseTag. markRequest runs when a source is requested: it reports a Polaris
 * request, derives the interval since that unit's previous request and its number of loads in
 * flight, then records a new start. setAdParameter later copies those values into the Bundle.
 * setFillCount posts a decrement of the in-flight count to the main thread and reports a Polaris
 * fill when anything filled. Call setAdParameter before setFillCount, because setFillCount reads
 * the unitKey and adParameter that setAdParameter saves.
 */
package org.galvalor.stark.core.analytics;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.StarkAdManager;

public class AdLoadEvent extends BaseEvent {

    /**
     * Saved by setAdParameter for setFillCount; both stay null until it runs.
     */
    private String unitKey;
    private BaseAdParameter adParameter;

    /**
     * Last request start per sourceParseTag in elapsedRealtime milliseconds; markRequest removes
     * the entry it reads and then stores a fresh one.
     */
    private static final Map<String, Long> loadStartTimes = new HashMap<>();
    /**
     * Loads started per sourceParseTag and not yet closed by setFillCount; the stored value is
     * never below zero.
     */
    private static final Map<String, Integer> fillCounts = new HashMap<>();

    public AdLoadEvent(String eventName) { super(eventName, 67246709); }

    /**
     * A missing entry counts as zero and the result is clamped at zero, so decrementing a missing
     * or zero entry stores 0 rather than -1.
     */
    private static void updateFillCount(@NonNull String unitKey, boolean addFlag) {
        int fillCount;
        Integer memCount = fillCounts.get(unitKey);
        if (addFlag) {
            if (memCount != null) fillCount = memCount + 1;
            else fillCount = 1;
        } else {
            if (memCount != null) fillCount = memCount - 1;
            else fillCount = 0;
        }
        fillCounts.put(unitKey, fillCount >= 0 ? fillCount : 0);
    }

    /**
     * For tag A, the first call finds no time and no count, so cacheTime is -1 and priority 1, and
     * A then gets a start time and count 1. A second call 300 ms later, before any setFillCount,
     * gives cacheTime 300 and priority 2, and the count becomes 2.
     */
    public static void markRequest(@NonNull BaseAdParameter baseAdParameter) {
        baseAdParameter.requestTime = SystemClock.elapsedRealtime();
        PolarisEvents.reportRequest(
                baseAdParameter.sessionId,
                baseAdParameter.getAdPid(),
                baseAdParameter.sourceTag,
                baseAdParameter.adPositionId,
                baseAdParameter.extraS,
                baseAdParameter.amSid);

        long startTime = 0;
        // remove rather than get, so each stored start is read once; markLoadStart then stores the
        // new start.
        Long memTime = loadStartTimes.remove(baseAdParameter.sourceParseTag);
        if (memTime != null) startTime = memTime;

        int priority = 0;
        Integer memPri = fillCounts.get(baseAdParameter.sourceParseTag);
        if (memPri != null) priority = memPri;

        // A start of 0 means none was found, which gives -1.
        baseAdParameter.cacheTime = startTime != 0 ? SystemClock.elapsedRealtime() - startTime : -1;
        baseAdParameter.priority = priority + 1;

        markLoadStart(baseAdParameter.sourceParseTag);
    }

    private void reportFill(@NonNull BaseAdParameter baseAdParameter) {
        PolarisEvents.reportFill(
                baseAdParameter.sessionId,
                baseAdParameter.getAdPid(),
                baseAdParameter.sourceTag,
                baseAdParameter.adPositionId,
                baseAdParameter.extraS,
                baseAdParameter.amSid);
    }

    public AdLoadEvent setNativeAdInfo(BaseStaticNativeAd baseStaticNativeAd,
                                       BaseAdParameter baseAdParameter,
                                       ErrorCode errorCode,
                                       String erroMsg) {
        // Both arguments must be non-null; the native ad's real placement and class name then
        // override what setAdParameter wrote.
        if (null == baseAdParameter || null == baseStaticNativeAd) return this;

        setAdParameter(baseAdParameter, errorCode, erroMsg);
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
        // offerId
        String offerId =baseStaticNativeAd.getOfferResourceId();
        if (!TextUtils.isEmpty(offerId)) {params.putString("offer_resource_id_s", offerId);}

        return this;
    }

    public AdLoadEvent setAdParameter(BaseAdParameter baseAdParameter,
                                      ErrorCode errorCode,
                                      String erroMsg) {
        if (null == baseAdParameter) return this;

        this.unitKey = baseAdParameter.sourceParseTag;
        this.adParameter = baseAdParameter;

        // responseTime is stamped before take_l is read from getRequestDuration.
        baseAdParameter.responseTime = SystemClock.elapsedRealtime();

        params.putString("session_id_s", baseAdParameter.sessionId);
        params.putString("adpos_id_s", baseAdParameter.adPositionId);
        params.putString("priority_s", String.valueOf(baseAdParameter.echelonLevel));
        params.putLong("weight_l", baseAdParameter.indexInEchelon);
        // These two keys carry the cacheTime and priority that markRequest set on this parameter.
        params.putLong("last_source_interval_l", baseAdParameter.cacheTime);
        params.putLong("source_meantime_count_l", baseAdParameter.priority);
        params.putInt("source_request_num_l", baseAdParameter.requestCount);
        params.putLong("source_timeout_l", baseAdParameter.timeout);
        params.putLong("take_l", baseAdParameter.getRequestDuration());
        params.putString("source_id_s", baseAdParameter.sourceTag);
        params.putString("placement_id_s", baseAdParameter.getAdPid());
        params.putLong("stark_version_l", StarkAdManager.getCacheLimit());

        // errorCode must be non-null; result_info_s is added only for a non-empty message.
        params.putString("result_code_s", errorCode.code);
        if (!TextUtils.isEmpty(erroMsg)) {
            params.putString("result_info_s", erroMsg);
        }
        if (!TextUtils.isEmpty(baseAdParameter.adPid)) {
            params.putString("bucket_id_s", baseAdParameter.adPid);
        }

        return this;
    }

    /**
     * fill_count_l is written at once, while the decrement of the unit's count runs later on the
     * main looper, after this method returns.
     */
    public AdLoadEvent setFillCount(int fillCount) {
        params.putInt("fill_count_l", fillCount);

        // 异步更新 @adParameter.sourceParseTag 的填充状态
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                updateFillCount(unitKey, false);
            }
        });

        // Only a positive count reports a Polaris fill; zero or a negative count reports nothing.
        if (fillCount > 0) reportFill(adParameter);
        return this;
    }

    public AdLoadEvent setAdType(AdType adType) {
        params.putString("style_s", String.valueOf(adType.typeCode));
        return this;
    }

    @Override
    protected void beforeSend() {
        // Passes 5 to AdBundles, where most events in this package pass 15.
        AdBundles.putAdInfo(eventName, params, 5);
    }

    /**
     * Stores now as the unit's start and counts one more load in flight; only markRequest calls
     * this.
     */
    private static void markLoadStart(@NonNull String unitKey) {
        loadStartTimes.put(unitKey, SystemClock.elapsedRealtime());
        updateFillCount(unitKey, true);
    }
}
