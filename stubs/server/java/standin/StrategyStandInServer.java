// Stand-in for the ad SDK's strategy server (the "getAd" policy host): keeps, per ad unit, the
// echelons of ad sources to load (adapter class and its parameters) and answers a strategy request
// for the asked units, as the SDK's StrategyResponseParser reads it. Units it does not know get an
// empty order, which the SDK reads as no fill.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StrategyStandInServer extends StandInServer {
    private final Map<String, List<List<JSONObject>>> units = new LinkedHashMap<>();
    private final List<JSONObject> requests = new ArrayList<>();
    private int nextAdId = 1;

    public StrategyStandInServer() {
        super("strategy");
    }

    /** Adds one source to the unit's echelon (1-based): the adapter class and its ad_pid. */
    public synchronized StrategyStandInServer addSource(String unitId, int echelon, String adapterClass, String adPid, String adType) {
        List<List<JSONObject>> order = units.get(unitId);
        if (order == null) {
            order = new ArrayList<>();
            units.put(unitId, order);
        }
        while (order.size() < echelon) {
            order.add(new ArrayList<JSONObject>());
        }
        try {
            JSONObject cData = new JSONObject().put("ad_pid", adPid).put("ad_type", adType);
            order.get(echelon - 1).add(new JSONObject()
                    .put("adId", "sa-" + (nextAdId++))
                    .put("stype", "2")
                    .put("cName", adapterClass)
                    .put("cData", cData.toString())
                    .put("cost", "10")
                    .put("type", "1"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Gives the unit's last added source the urls its ad reports a view and a click to. */
    public synchronized StrategyStandInServer addTrackers(String unitId, String viewUrl, String clickUrl) {
        List<JSONObject> echelon = units.get(unitId).get(units.get(unitId).size() - 1);
        try {
            echelon.get(echelon.size() - 1)
                    .put("viewTrack", new JSONArray().put(viewUrl))
                    .put("clickTrack", new JSONArray().put(clickUrl));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public synchronized List<JSONObject> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    protected synchronized String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        JSONObject request = new JSONObject(new String(body, "UTF-8"));
        requests.add(request);
        keep(request.toString());
        String requestId = request.optString("requestId");
        JSONObject data = new JSONObject().put("requestId", requestId);
        JSONArray unitIds = request.optJSONArray("unitIds");
        for (int i = 0; unitIds != null && i < unitIds.length(); i++) {
            String unitId = unitIds.getString(i);
            JSONArray adorder = new JSONArray();
            List<List<JSONObject>> order = units.get(unitId);
            if (order != null) {
                for (List<JSONObject> echelon : order) {
                    JSONArray sources = new JSONArray();
                    for (JSONObject source : echelon) {
                        sources.put(source);
                    }
                    adorder.put(sources);
                }
            }
            data.put(unitId, new JSONObject()
                    .put("resCode", "0")
                    .put("strategyId", "st-" + unitId)
                    .put("polarisStrategyId", "")
                    .put("interval", 600)
                    .put("adorder", adorder));
        }
        return new JSONObject().put("result", 1).put("code", 0).put("msg", "ok")
                .put("logId", "log-" + requests.size()).put("data", data).toString();
    }
}
