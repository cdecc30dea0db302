// Stand-in for the company's update server: keeps the releases of each package (published by a
// test or an operator) and answers a check with the releases newer than the versions the device
// reports.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UpdateStandInServer extends StandInServer {
    private final Map<String, JSONObject> releases = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int checks;
    private int downloads;

    public UpdateStandInServer() {
        super("update");
    }

    /** Publishes a release (package_name, version_code, version_name, title, text, button, flags, url, ...). */
    public synchronized void publish(JSONObject release) throws Exception {
        releases.put(release.getString("package_name"), release);
    }

    /** Keeps a package file, served at .../apk/<name>. */
    public synchronized void publishFile(String name, byte[] data) {
        files.put(name, data);
    }

    @Override
    protected synchronized byte[] answerBytes(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        int slash = path.lastIndexOf('/');
        if ("GET".equals(method) && path.substring(0, slash + 1).endsWith("/apk/")) {
            byte[] data = files.get(path.substring(slash + 1));
            if (data == null) {
                throw new java.io.FileNotFoundException(path);
            }
            downloads++;
            keep(new JSONObject().put("download", path).put("bytes", data.length).toString());
            return data;
        }
        return super.answerBytes(method, path, query, body);
    }

    public synchronized int downloads() {
        return downloads;
    }

    @Override
    protected synchronized String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (!"POST".equals(method) || !path.endsWith("/check")) {
            return "{\"code\":404}";
        }
        checks++;
        JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
        JSONArray installed = request.getJSONArray("packages");
        JSONArray entries = new JSONArray();
        for (int i = 0; i < installed.length(); i++) {
            JSONObject p = installed.getJSONObject(i);
            JSONObject release = releases.get(p.getString("package_name"));
            if (release != null && release.getInt("version_code") > p.getInt("version_code")) {
                entries.put(release);
            }
        }
        keep(new JSONObject().put("request", request).put("entries", entries.length()).toString());
        return new JSONObject().put("code", 0).put("entries", entries).toString();
    }

    public synchronized int checks() {
        return checks;
    }
}
