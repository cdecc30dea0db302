/*
 * Sends request, fill and impression reports as JSON strings on the POLARIS channel of
 * StarkEventsReporter. Each report method builds an EventPayload with a fixed event id and the
 * caller's ids, and sendEvent serializes it with toJson before logging. The ad event classes call
 * these from markRequest, setFillCount and setAdParameter.
 */
package org.galvalor.stark.core.analytics;

import org.dorravio.library.context.AccountKeys;
import org.json.JSONObject;
import org.galvalor.stark.openapi.StarkEventsReporter;

public class PolarisEvents {

    /**
     * Callers in this package pass extraS as strategyId.
     */
    public static void reportRequest(String sessionId, String plid, String adSrc, String adposId,
                                     String strategyId, String amSid) {
        EventPayload payload = new EventPayload("ad_request", sessionId, plid, adSrc, adposId, strategyId, amSid);
        sendEvent(payload);
    }

    public static void reportFill(String sessionId, String plid, String adSrc, String adposId,
                                  String strategyId, String amSid) {
        EventPayload payload = new EventPayload("ad_fill", sessionId, plid, adSrc, adposId, strategyId, amSid);
        sendEvent(payload);
    }

    public static void reportImpression(String sessionId, String plid, String adSrc, String adposId,
                                        String strategyId, String amSid) {
        EventPayload payload = new EventPayload("ad_impression", sessionId, plid, adSrc, adposId, strategyId, amSid);
        sendEvent(payload);
    }

    /**
     * Logs at once on the separate channel, without going through EventQueue.
     */
    public static void sendEvent(EventPayload payload) {
        String value = payload.toJson();
        StarkEventsReporter.logAloneChannelEvent(org.zenlatec.analytics.EventChannel.POLARIS, value);
    }

    /**
     * Immutable set of ids for one report.
     */
    public static class EventPayload {

        private final String amSid;
        private final String strategyId;
        private final String adposId;
        private final String adSrc;
        private final String plid;
        private final String sessionId;
        private final String eventId;

        public EventPayload(String eventId, String sessionId, String plid, String adSrc, String adposId, String strategyId, String amSid) {
            this.eventId = eventId;
            this.sessionId = sessionId;
            this.plid = plid;
            this.adSrc = adSrc;
            this.adposId = adposId;
            this.strategyId = strategyId;
            this.amSid = amSid;
        }

        /**
         * event_time is wall-clock milliseconds, unlike the elapsedRealtime stamps on
         * BaseAdParameter. A null field is left out because JSONObject.put removes the key for a
         * null value. Any exception is swallowed, so the keys put before it are still returned.
         */
        private String toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("sdk_vc", 320)
                        .put("app_vc", AccountKeys.getVersionCode())
                        .put("event_time", System.currentTimeMillis())
                        .put("event_id", eventId)
                        .put("session_id", sessionId)
                        .put("plid", plid)
                        .put("ad_src", adSrc)
                        .put("adpos_id", adposId)
                        .put("strategy_id", strategyId)
                        .put("am_sid", amSid);
            } catch (Exception ignored) {

            }
            return jsonObject.toString();
        }
    }
}
