// Stand-in for the company's device-id scheduler server: keeps the keyword set published for each
// app key, and answers a request carrying a known key with that set, its crc32 and a session token.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.CRC32;

import org.json.JSONObject;

public final class KeywordStandInServer extends StandInServer {
    private final Map<String, TreeMap<String, String>> keywords = new HashMap<>();
    private final List<JSONObject> requests = new ArrayList<>();

    public KeywordStandInServer() {
        super("teltabex");
    }

    /** Publishes the keywords the app with this key receives. */
    public synchronized void publish(String appKey, Map<String, String> set) {
        keywords.put(appKey, new TreeMap<>(set));
    }

    @Override
    protected synchronized String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (!"POST".equals(method) || !path.endsWith("/keywords")) {
            return "{\"code\":404}";
        }
        JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
        requests.add(request);
        keep(request.toString());
        TreeMap<String, String> set = keywords.get(request.optString("key"));
        if (set == null) {
            return new JSONObject().put("code", 12).put("text", "unknown key").toString();
        }
        CRC32 crc = new CRC32();
        crc.update(new JSONObject(set).toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject().put("code", 0).put("text", set.size() + " keywords")
                .put("keywords", new JSONObject(set)).put("crc32", (int) crc.getValue())
                .put("token", UUID.nameUUIDFromBytes(request.optString("key").getBytes(StandardCharsets.UTF_8)).toString())
                .toString();
    }

    public synchronized List<JSONObject> requests() {
        return new ArrayList<>(requests);
    }
}
