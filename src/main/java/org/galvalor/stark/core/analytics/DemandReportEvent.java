/*
 * Reports the outcome of a demand pull from a DemandInfo holder. setDemandInfo always writes the
 * demand ids, result code and duration. It adds the session, position, unit, style, priority,
 * weight, source and placement only when the result code is 200. logEvent is overridden to log and
 * flush in one step.
 */
package org.galvalor.stark.core.analytics;

import android.content.Context;
import android.text.TextUtils;

import org.galvalor.stark.openapi.StarkEventsReporter;
import org.galvalor.stark.openapi.StarkAdManager;

public class DemandReportEvent extends BaseEvent {

    public DemandReportEvent() {
        super(84031861);
    }

    /**
     * demandInfo must be non-null and its take must be set, because putLong unboxes the Long.
     */
    public DemandReportEvent setDemandInfo(DemandInfo demandInfo) {
        //拉取单元首要参数
        params.putString("demand_adpos_id_s", demandInfo.demandAdposId);
        params.putString("demand_unit_id_s", demandInfo.demandUnitId);
        params.putString("demand_pager_id_s", demandInfo.demandPagerId);
        //分别是stark版本、结果、耗时
        params.putLong("stark_version_l", StarkAdManager.getCacheLimit());
        params.putString("result_code_s", demandInfo.resultCode);
        params.putLong("take_l", demandInfo.take);
        // Comparing from the literal keeps a null resultCode on the short path; a result of 404,
        // for example, writes only the demand ids, result and take.
        if ("200".equals(demandInfo.resultCode)) {
            //200应答的附加参数
            params.putString("session_id_s", demandInfo.sessionId);
            params.putString("adpos_id_s", demandInfo.adposId);
            params.putString("unit_id_s", demandInfo.unitId);
            params.putString("style_s", demandInfo.style);
            params.putString("priority_s", demandInfo.priority);
            params.putInt("weight_l", demandInfo.weight);
            params.putString("source_id_s", demandInfo.sourceId);
            params.putString("placement_id_s", demandInfo.placementId);
            // mediation_id_s is added only when non-empty.
            if (!TextUtils.isEmpty(demandInfo.mediationId))
                params.putString("mediation_id_s", demandInfo.mediationId);
        }
        return this;
    }

    /**
     * Plain holder filled by the caller, where weight is an int and take is a boxed Long.
     */
    public static class DemandInfo {
        //拉取单元首要参数
        public String demandAdposId;
        public String demandUnitId;
        public String demandPagerId;

        public String resultCode;
        public Long take;
        public String sessionId;
        public String adposId;
        public String unitId;
        public String style;
        public String priority;
        public int weight;
        public String sourceId;
        public String placementId;
        public String mediationId;
    }

    @Override
    protected void logEvent(Context context) {
        StarkEventsReporter.logEventThenFlush(context, eventId, params);
    }
}
