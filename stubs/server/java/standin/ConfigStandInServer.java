// Stand-in for the company's cloud config server: keeps config files and attributes (set by a test
// or loaded from a directory), and answers a fetch with the asked-for attributes and the files
// changed since the client's last fetch.
package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ConfigStandInServer extends StandInServer {
    private final Map<String, String> files = new HashMap<>();
    private final Map<String, Long> fileTimes = new HashMap<>();
    private final Map<String, Map<String, String>> attributes = new HashMap<>();

    public ConfigStandInServer() {
        super("config");
    }

    public synchronized void putFile(String name, String content) {
        files.put(name, content);
        fileTimes.put(name, System.currentTimeMillis());
    }

    public synchronized void putAttribute(String attribute, String key, String value) {
        Map<String, String> values = attributes.get(attribute);
        if (values == null) {
            values = new HashMap<>();
            attributes.put(attribute, values);
        }
        values.put(key, value);
    }

    /** Every file of the directory becomes a config file; attributes.json holds the attributes. */
    public void loadDirectory(File dir) throws Exception {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (f.getName().equals("attributes.json")) {
                JSONObject json = new JSONObject(text);
                for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String attribute = it.next();
                    JSONObject values = json.getJSONObject(attribute);
                    for (java.util.Iterator<String> k = values.keys(); k.hasNext(); ) {
                        String key = k.next();
                        putAttribute(attribute, key, values.getString(key));
                    }
                }
            } else {
                putFile(f.getName(), text);
            }
        }
    }

    @Override
    protected synchronized String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (!path.endsWith("/bundle")) {
            return "{\"code\":404}";
        }
        long since = query.containsKey("since") ? Long.parseLong(query.get("since")) : 0L;
        JSONObject attrs = new JSONObject();
        String asked = query.get("attributes");
        if (asked != null) {
            for (String name : asked.split(",")) {
                Map<String, String> values = attributes.get(name);
                if (values != null) {
                    attrs.put(name, new JSONObject(values));
                }
            }
        }
        JSONObject changed = new JSONObject();
        long latest = since;
        for (Map.Entry<String, String> e : files.entrySet()) {
            long time = fileTimes.get(e.getKey());
            if (time > since) {
                changed.put(e.getKey(), e.getValue());
            }
            latest = Math.max(latest, time);
        }
        keep(new JSONObject().put("package", query.get("package")).put("attributes", asked).put("since", since).toString());
        return new JSONObject().put("code", 0).put("update_time", latest)
                .put("attributes", attrs).put("files", changed).toString();
    }
}
