// Stand-in for the company's push server and the FCM transport: keeps the devices that bind their
// token, queues messages sent to a token (or to every device of an app), and hands a device its
// queued messages when its messaging client pulls them.
package standin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushStandInServer extends StandInServer {
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> queues = new HashMap<>();
    private int messageCount;

    public PushStandInServer() {
        super("push");
    }

    @Override
    protected synchronized String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (path.endsWith("/broadcast/binddevice") || path.endsWith("/device/register")) {
            JSONObject device = new JSONObject(text(body));
            String token = device.getString("registrationId");
            devices.put(token, device);
            keep(new JSONObject().put("bind", device).toString());
            notifyAll();
            return new JSONObject().put("error_code", 0).put("error_msg", "ok").put("devices", devices.size()).toString();
        }
        if (path.endsWith("/fcm/pull")) {
            List<JSONObject> queue = queues.remove(query.get("token"));
            return new JSONObject().put("messages", new JSONArray(queue == null ? new ArrayList<JSONObject>() : queue)).toString();
        }
        return new JSONObject().put("error_code", 404).put("error_msg", "unknown " + path).toString();
    }

    /** The body as text, unpacking gzip. */
    private static String text(byte[] body) throws Exception {
        if (body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                body = out.toByteArray();
            }
        }
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Queues a message for every device bound under the app id; the number of devices. */
    public synchronized int sendToApp(String appId, Map<String, String> data) throws Exception {
        int sent = 0;
        for (Map.Entry<String, JSONObject> e : devices.entrySet()) {
            if (appId.equals(e.getValue().optString("appId"))) {
                List<JSONObject> queue = queues.get(e.getKey());
                if (queue == null) {
                    queue = new ArrayList<>();
                    queues.put(e.getKey(), queue);
                }
                queue.add(new JSONObject().put("message_id", "m" + (++messageCount))
                        .put("sent_time", System.currentTimeMillis()).put("data", new JSONObject(data)));
                sent++;
            }
        }
        return sent;
    }

    /** Waits until a device has bound its token; null after the timeout. */
    public synchronized JSONObject awaitDevice(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (devices.isEmpty()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            wait(left);
        }
        return devices.values().iterator().next();
    }
}
