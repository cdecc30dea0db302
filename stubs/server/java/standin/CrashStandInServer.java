// Stand-in for the company's crash report server: unpacks each posted report zip, keeps its
// entries with the ids of the query, and answers with the report's number.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public final class CrashStandInServer extends StandInServer {
    /** One received report: the query's ids and the zip's entries by name. */
    public static final class Report {
        public final Map<String, String> ids;
        public final Map<String, String> entries;

        Report(Map<String, String> ids, Map<String, String> entries) {
            this.ids = ids;
            this.entries = entries;
        }
    }

    private final List<Report> reports = new ArrayList<>();

    public CrashStandInServer() {
        super("crash");
    }

    @Override
    protected String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (!"POST".equals(method) || !path.endsWith("/upload")) {
            return "{\"code\":404}";
        }
        Map<String, String> entries = new LinkedHashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = zip.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                entries.put(entry.getName(), new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        if (entries.isEmpty()) {
            throw new IllegalArgumentException("empty report");
        }
        int number;
        synchronized (this) {
            reports.add(new Report(new LinkedHashMap<>(query), entries));
            number = reports.size();
        }
        keep(new JSONObject().put("ids", new JSONObject(query)).put("entries", new JSONObject(entries)).toString());
        return new JSONObject().put("code", 0).put("id", number).toString();
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }
}
