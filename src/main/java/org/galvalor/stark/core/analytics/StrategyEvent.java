/*
 * Reports the outcome of a strategy step by copying a StrategyInfo holder's fields into params,
 * which beforeSend then passes to AdBundles.
 */
package org.galvalor.stark.core.analytics;

import org.galvalor.stark.openapi.StarkAdManager;

public class StrategyEvent extends BaseEvent {

    public StrategyEvent() {
        super(84042869);
    }

    /**
     * strategyInfo must be non-null and its take must be set, since putLong unboxes the Long; null
     * strings are written as null.
     */
    public StrategyEvent setStrategyInfo(StrategyInfo strategyInfo) {
        params.putString("session_id_s", strategyInfo.sessionId);
        params.putString("unit_id_s", strategyInfo.unitId);
        params.putString("trigger_type_s", strategyInfo.triggerType);
        params.putString("adpos_id_s", strategyInfo.adposId);
        params.putString("strategy_type_s", strategyInfo.strategyType);
        params.putLong("take_l", strategyInfo.take);
        params.putString("result_code_s", strategyInfo.resultCode);
        params.putString("config_result_code_s", strategyInfo.configResultCode);
        params.putLong("stark_version_l", StarkAdManager.getCacheLimit());

        return this;
    }

    /**
     * Holder filled by the caller, where take is a boxed Long.
     */
    public static class StrategyInfo {
        public String sessionId;
        public String unitId;
        public String triggerType;
        public String adposId;
        public String strategyType;
        public Long take;
        public String resultCode;
        public String configResultCode;
    }

    @Override
    protected void beforeSend() {
        AdBundles.putAdInfo(eventName, params, 15);
    }
}
