package app.upload3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.proto.DeviceInfoBlock;
import app.proto.Envelope;
import app.proto.EventBlock;
import app.proto.EventList;
import app.proto.KeyHeader;
import app.proto.PacketEntry;
import codec.flat.buffer.BufferBuilder;
import standin.AnalyticsStandInServer;

/**
 * An upload laid out as EncryptedUploadRequest writes it (FlatBuffers envelope and event lists of
 * app.proto, one packet masked, one AES-encrypted under an RSA-wrapped key, raw deflate) decodes
 * on the stand-in analytics server. The request class itself waits for org.galsatia's request
 * layer; this checks the packet tables and the server's reader.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadPacketTest {

    private static byte[] bytes(BufferBuilder builder) {
        ByteBuffer buffer = builder.dataBuffer();
        byte[] result = new byte[builder.dataSize()];
        System.arraycopy(buffer.array(), buffer.position(), result, 0, result.length);
        return result;
    }

    private static byte[] events(String module, int id, String value) {
        BufferBuilder b = new BufferBuilder();
        int event = EventBlock.write(b, b.createString(String.valueOf(id)), b.createString(value), 1234L, (byte) 1, 0,
                b.createString("s1"), 125, b.createString("1.2.5"), b.createString("default"), b.createString(module),
                b.createString(""));
        b.finish(EventList.write(b, EventList.writeVector(b, new int[] {event})));
        return bytes(b);
    }

    @Test
    public void maskedAndEncryptedPacketsDecode() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        AnalyticsStandInServer server = new AnalyticsStandInServer();
        server.setPrivateKey(pair.getPrivate());
        server.start(18601);
        try {
            byte[] aesKey = new byte[16];
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(aesKey);
            new SecureRandom().nextBytes(iv);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, pair.getPublic());

            byte[] masked = events("Camera", 67262581, "{\"name_s\":\"home_show\"}");
            for (int i = 0; i < masked.length; i++) {
                masked[i] ^= 127;
            }
            byte[] encrypted = aes.doFinal(events("StarkSDK", 67246453, "{}"));

            BufferBuilder b = new BufferBuilder();
            int[] entries = {
                    PacketEntry.write(b, b.createString("Camera"), 0, masked.length, false),
                    PacketEntry.write(b, b.createString("StarkSDK"), masked.length, encrypted.length, true)};
            String wrapped = Base64.getEncoder().withoutPadding().encodeToString(rsa.doFinal(aesKey));
            String ivText = Base64.getEncoder().withoutPadding().encodeToString(iv);
            b.finish(Envelope.write(b, KeyHeader.write(b, (byte) 1, (byte) 1, b.createString(wrapped), (byte) 3,
                    b.createString(ivText)), Envelope.writeVector(b, entries)));
            byte[] header = bytes(b);
            BufferBuilder d = new BufferBuilder();
            d.finish(DeviceInfoBlock.write(d, 35, d.createString("com.photoeditor.cutpaste"), d.createString("en_US"), 35,
                    d.createString("m"), d.createString("k"), d.createString("b"), d.createString("US")));
            byte[] device = bytes(d);

            ByteArrayOutputStream bodyBytes = new ByteArrayOutputStream();
            DataOutputStream body = new DataOutputStream(bodyBytes);
            body.writeInt(header.length);
            body.write(header);
            body.writeInt(device.length);
            body.write(device);
            body.writeInt(0);
            body.write(masked);
            body.write(encrypted);
            byte[] plain = bodyBytes.toByteArray();

            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18601/alex/v1/upload").openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Encoding", "gzip");
            try (OutputStream raw = c.getOutputStream()) {
                DeflaterOutputStream deflated = new DeflaterOutputStream(raw, new Deflater(9, true));
                DataOutputStream out = new DataOutputStream(deflated);
                CRC32 crc = new CRC32();
                crc.update(plain);
                out.writeByte(7);
                out.writeInt(plain.length);
                out.writeInt((int) crc.getValue());
                out.writeInt(0);
                out.writeInt(125);
                out.writeByte(0);
                out.writeBytes("events");
                out.writeInt(1);
                out.write(plain);
                out.flush();
                deflated.finish();
            }
            JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            assertEquals(2, answer.getInt("accepted"));

            JSONObject camera = server.awaitEvent("Camera", 67262581, 1000);
            assertNotNull(camera);
            assertEquals("home_show", camera.getJSONObject("params").getString("name_s"));
            assertNotNull(server.awaitEvent("StarkSDK", 67246453, 1000));
            assertEquals("com.photoeditor.cutpaste", server.headers().get(0).getString("package"));
            assertEquals("events", server.headers().get(0).getString("name"));
        } finally {
            server.stop();
        }
    }
}
