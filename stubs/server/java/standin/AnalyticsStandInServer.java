// Stand-in for the company's analytics ("Alex") upload server: decodes the gzip JSON batches the
// app posts, and the app's binary upload packets (a header, a FlatBuffers envelope of packet
// entries, device blocks, then the packets, masked or AES-encrypted under an RSA-wrapped key),
// keeps every event, and answers a JSON batch with the count it accepted, a binary upload with the
// FlatBuffers reply the app reads (code 0 and the upload settings it keeps). While it refuses
// uploads (setAccepting(false)) it answers them with HTTP 400.
package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.proto.ConfigBody;
import app.proto.DeviceInfoBlock;
import app.proto.Envelope;
import app.proto.EventBlock;
import app.proto.EventList;
import app.proto.KeyHeader;
import app.proto.PacketEntry;
import app.proto.ResponseReader;
import com.google.flatbuffers.FlatBufferBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnalyticsStandInServer extends StandInServer {
    private final List<JSONObject> events = new ArrayList<>();
    private final List<JSONObject> headers = new ArrayList<>();
    private PrivateKey privateKey;
    private boolean accepting = true;
    private int refused;
    /** The upload settings it hands out: the most events per upload. */
    private int maxEventCount = 50;

    public AnalyticsStandInServer() {
        super("analytics");
        privateKey = defaultKey();
    }

    /** The private half of the request layer's default key (stubs/server/keys), when it is there. */
    private static PrivateKey defaultKey() {
        try {
            String pem = new String(java.nio.file.Files.readAllBytes(
                    java.nio.file.Paths.get("stubs/server/keys/galsatia_default_key.pem")), StandardCharsets.US_ASCII);
            byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
            return java.security.KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(der));
        } catch (Exception e) {
            return null;
        }
    }

    /** While false, uploads are refused with HTTP 400 (and counted). */
    public synchronized void setAccepting(boolean accepting) {
        this.accepting = accepting;
        notifyAll();
    }

    public synchronized int refused() {
        return refused;
    }

    /** Waits until at least count uploads were refused; false after the timeout. */
    public synchronized boolean awaitRefused(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (refused < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    @Override
    protected byte[] answerBytes(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if ("POST".equals(method) && path.endsWith("/upload") && body.length > 0 && body[0] == 7) {
            synchronized (this) {
                if (!accepting) {
                    refused++;
                    notifyAll();
                    throw new IllegalStateException("refused");
                }
            }
            answerPacket(body);
            FlatBufferBuilder b = new FlatBufferBuilder();
            int config = ConfigBody.write(b, false, maxEventCount, 0, true, false, false);
            b.finish(ResponseReader.write(b, 0, (byte) 1, config));
            byte[] reply = new byte[b.offset()];
            ByteBuffer buffer = b.dataBuffer();
            System.arraycopy(buffer.array(), buffer.position(), reply, 0, reply.length);
            return reply;
        }
        return super.answerBytes(method, path, query, body);
    }

    @Override
    protected String answer(String method, String path, Map<String, String> query, byte[] body) throws Exception {
        if (!"POST".equals(method) || !path.endsWith("/upload")) {
            return "{\"code\":404}";
        }
        if (body.length > 0 && body[0] == 7) {
            return answerPacket(body);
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

    /** The private half of the key the app wraps its AES keys with (its public half is given to the app). */
    public synchronized void setPrivateKey(PrivateKey key) {
        privateKey = key;
    }

    /**
     * A binary upload: type 7, body length, body CRC, package CRC, version code, flags, name
     * (its length is what the other fields leave), request count, then the body.
     */
    private String answerPacket(byte[] data) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        in.readByte();
        int bodyLength = in.readInt();
        int bodyCrc = in.readInt();
        int packageCrc = in.readInt();
        int versionCode = in.readInt();
        int flags = in.readByte();
        byte[] name = new byte[data.length - 22 - bodyLength];
        in.readFully(name);
        int requestCount = in.readInt();
        byte[] body = new byte[bodyLength];
        in.readFully(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        if ((int) crc.getValue() != bodyCrc) {
            throw new IllegalArgumentException("body checksum");
        }
        DataInputStream bodyIn = new DataInputStream(new ByteArrayInputStream(body));
        Envelope envelope = Envelope.getRootAsEnvelope(ByteBuffer.wrap(block(bodyIn)));
        DeviceInfoBlock device = DeviceInfoBlock.getRootAsDeviceInfoBlock(ByteBuffer.wrap(block(bodyIn)));
        block(bodyIn);
        byte[] payloads = new byte[bodyIn.available()];
        bodyIn.readFully(payloads);

        KeyHeader key = envelope.getKey();
        Cipher cipher = null;
        if (key != null && privateKey != null) {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(pad(key.getEncryptedKey())));
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(pad(key.getIv()))));
        }
        JSONObject header = new JSONObject().put("package", device.getPackageName())
                .put("packageCrc", packageCrc).put("versionCode", versionCode).put("flags", flags)
                .put("name", new String(name, StandardCharsets.ISO_8859_1)).put("requestCount", requestCount)
                .put("sdk", device.getSdkInt()).put("locale", device.getLocale());
        int accepted = 0;
        JSONArray kept = new JSONArray();
        for (int i = 0; i < envelope.getEntriesLength(); i++) {
            PacketEntry entry = envelope.getEntry(i);
            byte[] payload = Arrays.copyOfRange(payloads, entry.getOffset(), entry.getOffset() + entry.getLength());
            if (entry.isEncrypted()) {
                if (cipher == null) {
                    continue;
                }
                payload = cipher.doFinal(payload);
            } else {
                for (int j = 0; j < payload.length; j++) {
                    payload[j] ^= 127;
                }
            }
            EventList list = EventList.getRootAsEventList(ByteBuffer.wrap(payload));
            synchronized (this) {
                for (int j = 0; j < list.getEventsLength(); j++) {
                    EventBlock e = list.getEvent(j);
                    JSONObject event = new JSONObject().put("module", entry.getName())
                            .put("id", Integer.parseInt(e.getName())).put("time", e.getTime())
                            .put("session", e.getSessionId()).put("versionCode", e.getVersionCode())
                            .put("channel", e.getChannel()).put("params", params(e.getValue()));
                    events.add(event);
                    kept.put(event);
                    accepted++;
                }
                notifyAll();
            }
        }
        synchronized (this) {
            headers.add(header);
        }
        keep(new JSONObject().put("header", header).put("events", kept).toString());
        return new JSONObject().put("code", 0).put("accepted", accepted).toString();
    }

    private static byte[] block(DataInputStream in) throws java.io.IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return b;
    }

    private static String pad(String base64) {
        StringBuilder sb = new StringBuilder(base64);
        while (sb.length() % 4 != 0) {
            sb.append('=');
        }
        return sb.toString();
    }

    private static JSONObject params(String value) {
        try {
            return new JSONObject(value);
        } catch (Exception e) {
            return new JSONObject();
        }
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
