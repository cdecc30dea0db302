package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fennomex.camera.lite.network.PayloadCompressor;
import com.fennomex.camera.lite.network.StreamUtils;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Mission;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.CommunityStandInServer;

/**
 * The community stand-in answers the square's paths in the app's wire format (bodies packed by the
 * app's PayloadCompressor, answers read by its StreamUtils and parsed by the square's beans):
 * missions and moments list, a like changes the count, an upload joins the list, a report removes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityStandInTest {
    private CommunityStandInServer server;
    private String base;

    @Before
    public void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JSONObject query(String path, JSONObject body) throws Exception {
        byte[] packed = new PayloadCompressor(body.toString().getBytes(StandardCharsets.UTF_8)).deflate().prependLength().getData();
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = c.getOutputStream()) {
            out.write(packed);
        }
        try (InputStream in = c.getInputStream()) {
            JSONObject answer = new JSONObject(new String(StreamUtils.inflate(in), StandardCharsets.UTF_8));
            assertEquals(1, answer.getInt("code"));
            assertTrue(answer.has("logId"));
            return answer;
        }
    }

    private JSONObject upload(String path, long missionId, byte[] picture) throws Exception {
        String boundary = "----b" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String fields = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"act_id\"\r\n\r\n" + missionId + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"tags\"\r\n\r\nsunset,sea\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.jpg\"\r\nContent-Type: image/jpg\r\n\r\n";
        body.write(fields.getBytes(StandardCharsets.UTF_8));
        body.write(picture);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(StreamUtils.inflate(in), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void squareListsLikesUploadsAndReports() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long momentId = server.addMoment(missionId, "7", "Ann", base + "files/x.jpg");

        JSONObject acts = query("cut/v1/activities", new JSONObject()).getJSONObject("data");
        Mission mission = new Mission(acts.getJSONArray("acts").getJSONObject(0), false);
        assertEquals("Blue hour", mission.name);
        assertEquals(1, mission.joinNum);

        JSONObject like = new JSONObject().put("art_id", momentId).put("act_id", missionId).put("op", 1);
        assertEquals(1, query("cut/v1/artifact/like", like).getJSONObject("data").getInt("ls"));
        JSONObject art = query("cut/v1/artifact", new JSONObject().put("art_id", momentId)).getJSONObject("data").getJSONObject("art");
        assertEquals(1, art.getInt("ln"));
        assertEquals(momentId, new Artifact(art, false).id);

        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        assertEquals(1, upload("cut/v1/artifact/create", missionId, picture).getInt("code"));
        JSONArray fresh = query("cut/v1/artifacts/fresh", new JSONObject().put("act_id", missionId).put("sf", 0).put("rn", 10))
                .getJSONObject("data").getJSONArray("arts");
        assertEquals(2, fresh.length());
        JSONObject mine = fresh.getJSONObject(0);
        assertEquals(1, mine.getInt("mine"));
        try (InputStream in = new URL(mine.getString("tn")).openStream()) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            byte[] buf = new byte[64];
            int n;
            while ((n = in.read(buf)) > 0) {
                got.write(buf, 0, n);
            }
            assertEquals(picture.length, got.size());
        }

        query("cut/v1/artifact/report", new JSONObject().put("art_id", momentId).put("type", 1).put("msg", "spam"));
        JSONArray after = query("cut/v1/artifacts/hot", new JSONObject().put("act_id", missionId).put("sf", 0).put("rn", 10))
                .getJSONObject("data").getJSONArray("arts");
        assertEquals(1, after.length());
        assertEquals(1, server.reports().size());
    }
}
