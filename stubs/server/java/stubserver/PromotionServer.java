// Stand-in for the app's promotion server (PromotionConfig: camera_common_host.prop promotion.host
// plus camera_promotion.prop path.ace.promotion.info, ace/getBannerInfo by default). It speaks the
// store's wire format (StoreServer.decodeRequest/deflate) and answers a placement's request with
// the promotions it keeps for the request's type, in promotions.json under its data folder.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PromotionServer extends StubHttp {
    static final String FILE = "promotions.json";
    private final List<JSONObject> requests = new ArrayList<>();

    public PromotionServer(File dataDir) {
        super(dataDir);
    }

    /** Keeps a promotion for placement type {@code type}. */
    public synchronized void addPromotion(int type, JSONObject promotion) throws Exception {
        JSONObject all = load(FILE);
        JSONArray list = all.optJSONArray(String.valueOf(type));
        if (list == null) {
            list = new JSONArray();
            all.put(String.valueOf(type), list);
        }
        list.put(promotion);
        save(FILE, all);
    }

    public synchronized List<JSONObject> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    protected void handle(HttpExchange exchange) throws Exception {
        if (!exchange.getRequestURI().getPath().endsWith("/ace/getBannerInfo")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        JSONObject request = StoreServer.decodeRequest(readAll(exchange.getRequestBody()));
        JSONArray data;
        synchronized (this) {
            requests.add(request);
            JSONArray kept = load(FILE).optJSONArray(request.optString("type"));
            data = kept == null ? new JSONArray() : kept;
        }
        JSONObject reply = new JSONObject();
        reply.put("code", 1);
        reply.put("message", "ok");
        reply.put("data", data);
        send(exchange, 200, "application/octet-stream", StoreServer.deflate(reply.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
