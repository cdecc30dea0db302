// Stand-in for the latest-release service the com.solrivo check asks: keeps the releases published
// per app id and answers a request with the newest release of the app it names.
package stubserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import standin.StandInServer;

public final class LatestReleaseStandInServer extends StandInServer {
    private final Map<String, JSONObject> releases = new HashMap<>();
    private int requests;

    public LatestReleaseStandInServer() {
        super("latest_release");
    }

    /** Publishes a release of app_id (version, version_name, change_log, market_url). */
    public synchronized void publish(String appId, JSONObject release) {
        JSONObject kept = releases.get(appId);
        if (kept == null || kept.optInt("version") < release.optInt("version")) {
            releases.put(appId, release);
        }
    }

    @Override
    protected synchronized String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        requests++;
        keep(new JSONObject(query).put("path", path).toString());
        JSONObject release = releases.get(query.get("app_id"));
        if (!"GET".equals(method) || release == null) {
            throw new java.io.FileNotFoundException(path);
        }
        return release.toString();
    }

    public synchronized int requests() {
        return requests;
    }
}
