// Stand-in for the house-ad (cross-promotion) server that com.nortetro.HouseAdInventory asks for
// a placement's campaigns (service_endpoints.properties house.ad.url; query id = the asking app's
// package, p = placement, t = test build). It keeps campaigns per placement in campaigns.json under
// its data folder and answers a request with the JSON array of the placement's active campaigns.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HouseAdServer extends StubHttp {
    static final String FILE = "campaigns.json";
    private final List<Map<String, String>> requests = new ArrayList<>();

    public HouseAdServer(File dataDir) {
        super(dataDir);
    }

    /** Keeps a campaign (the Ad fields: id = promoted package, storeListing, interStyle ...) for a placement. */
    public synchronized void addCampaign(String placement, JSONObject campaign) throws Exception {
        JSONObject all = load(FILE);
        JSONArray list = all.optJSONArray(placement);
        if (list == null) {
            list = new JSONArray();
            all.put(placement, list);
        }
        list.put(campaign);
        save(FILE, all);
    }

    /** The query parameters of each request, in order. */
    public synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    /** The campaigns URL to set as house.ad.url. */
    public String getCampaignsUrl() {
        return getBaseUrl() + "cp/v1/campaigns";
    }

    @Override
    protected void handle(HttpExchange exchange) throws Exception {
        if (!exchange.getRequestURI().getPath().endsWith("/campaigns")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        JSONArray answer = new JSONArray();
        synchronized (this) {
            requests.add(query);
            JSONArray kept = load(FILE).optJSONArray(String.valueOf(query.get("p")));
            for (int i = 0; kept != null && i < kept.length(); i++) {
                JSONObject campaign = kept.getJSONObject(i);
                if (campaign.optBoolean("active", true)) {
                    answer.put(campaign);
                }
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
