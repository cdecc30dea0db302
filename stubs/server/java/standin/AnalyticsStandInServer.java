// Stand-in for the company's analytics ("Alex") upload server: decodes the gzip JSON batches the
// app posts, keeps every event, and answers with the count it accepted.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnalyticsStandInServer extends StandInServer {
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> headers = new ArrayList<>();

    public AnalyticsStandInServer() {
        super("analytics");
    }

    @Override
    protected String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (!"POST".equals(method) || !path.endsWith("/upload")) {
            return "{\"code\":404}";
        }
        JSONObject packet = new JSONObject(new String(body, StandardCharsets.UTF_8));
        JSONArray batch = packet.getJSONArray("events");
        synchronized (this) {
            headers.add(packet.optJSONObject("header"));
            for (int i = 0; i < batch.length(); i++) {
                events.add(batch.getJSONObject(i));
            }
            notifyAll();
        }
        keep(packet.toString());
        return new JSONObject().put("code", 0).put("accepted", batch.length()).toString();
    }

    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public synchronized List<JSONObject> headers() {
        return new ArrayList<>(headers);
    }

    /** Waits until an event of the module with the id has arrived; null after the timeout. */
    public synchronized JSONObject awaitEvent(String module, int id, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (JSONObject e : events) {
                if (module.equals(e.optString("module")) && e.optInt("id") == id) {
                    return e;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
    }
}
