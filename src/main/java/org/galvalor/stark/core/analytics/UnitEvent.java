/*
 * Reports a cache unit's request from its AdCacheConfig: setUnitInfo maps config fields into
 * params, setTake adds the duration, and setResult adds the result code and fill count.
 */
package org.galvalor.stark.core.analytics;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.cache4.AdCacheConfig;
import org.galvalor.stark.openapi.StarkAdManager;

public class UnitEvent extends BaseEvent {

    public UnitEvent() {
        super(67246965);
    }

    public UnitEvent setUnitInfo(AdCacheConfig config) {
        if (null == config) return this;

        String unitId = config.sourceId;
        String adposId = config.placementId;
        long bestTime = config.cacheTimeout;
        // Booleans become 1 or 0, so autoLoad true and fillOnMiss false give unit_prepare_ikon_l 1
        // and unit_prepare_banner_l 0.
        int prepareIkon = config.autoLoad ? 1 : 0;
        int prepareBanner = config.fillOnMiss ? 1 : 0;
        // adKey is sent as the session id and adUnit as the strategy type.
        String sessionId = config.adKey;
        // Request number and request type are fixed values, not read from config.
        int requestNum = 1;
        String cacheType = config.adUnit;
        int requestType = 3;

        params.putString("unit_id_s", unitId);
        params.putString("adpos_id_s", adposId);
        params.putInt("unit_request_type_l", requestType);
        params.putLong("unit_best_waiting_l", bestTime);
        params.putInt("unit_prepare_ikon_l", prepareIkon);
        params.putInt("unit_prepare_banner_l", prepareBanner);
        params.putString("session_id_s", sessionId);
        params.putInt("unit_request_num_l", requestNum);
        params.putString("strategy_type_s", cacheType);
        params.putLong("stark_version_l", StarkAdManager.getCacheLimit());

        return this;
    }

    public UnitEvent setTake(long take) {
        params.putLong("take_l", take);
        return this;
    }

    public UnitEvent setResult(ErrorCode errorCode, int fillCount) {
        // A null errorCode writes an empty result code.
        params.putString("result_code_s", null == errorCode ? "" : errorCode.code);
        params.putInt("fill_count_l", fillCount);

        return this;
    }

    /**
     * Empty like BaseEvent's, so unit events skip the AdBundles step that the ad events take.
     */
    @Override
    protected void beforeSend() { }
}
