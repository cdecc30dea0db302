package com.fennomex.camera.lite.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennomex.camera.lite.network.HttpUtils;
import com.fennomex.camera.lite.network.PayloadCompressor;
import com.fennomex.camera.lite.network.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StoreServer;

/**
 * The store stand-in answers the app's wire format (lite/network: a length-prefixed raw-deflated
 * JSON body, a raw-deflated JSON answer) with its catalogue, pages, search, tags and packs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class StoreServerWireTest {
    StoreServer server;
    OkHttpClient client;
    File dir;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("store-server").toFile();
        server = new StoreServer(dir);
        server.start();
        client = new OkHttpClient();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Sends a body the way DataRequester does for type 1 and reads the answer as it does. */
    JSONObject call(String path, JSONObject body) throws Exception {
        byte[] encoded = new PayloadCompressor(body.toString().getBytes(StandardCharsets.UTF_8)).deflate().prependLength().getData();
        Request request = new Request.Builder().url(server.getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), encoded)).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
            byte[] json = StreamUtils.inflate(new ByteArrayInputStream(response.body().bytes()));
            JSONObject reply = new JSONObject(new String(json, StandardCharsets.UTF_8));
            assertEquals(1, reply.getInt("code"));
            assertTrue(reply.has("message") && reply.has("logId"));
            return reply;
        }
    }

    @Test
    public void catalogueTopicsSearchTagsAndPacks() throws Exception {
        JSONArray tree = call("ace/m/classify/tree/list", new JSONObject().put("protoVersion", 3)).getJSONArray("data");
        assertEquals(3, tree.length());
        long one = tree.getJSONObject(0).getLong("classifyId");
        JSONArray seconds = tree.getJSONObject(0).getJSONArray("list");
        long two = seconds.getJSONObject(0).getLong("classifyId");
        assertTrue(seconds.getJSONObject(0).getJSONArray("list").length() > 0);

        JSONObject topics = call("ace/m/third/classify/list", new JSONObject().put("oneClassifyId", one).put("twoClassifyId", two)
                .put("currentPage", 1).put("pageSize", 1).put("topSize", 2)).getJSONObject("data");
        assertEquals(2, topics.getInt("total"));
        assertEquals(1, topics.getJSONArray("dataList").length());
        assertTrue(topics.getBoolean("hasNext"));
        JSONObject topic = topics.getJSONArray("dataList").getJSONObject(0);
        assertEquals(2, topic.getJSONArray("list").length());

        JSONObject page2 = call("ace/m/material/list", new JSONObject().put("oneClassifyId", one).put("currentPage", 2).put("pageSize", 5)).getJSONObject("data");
        assertEquals(12, page2.getInt("total"));
        assertEquals(5, page2.getJSONArray("dataList").length());

        JSONArray found = call("unsplash/search/photos", new JSONObject().put("query", "sea").put("currentPage", 1).put("pageSize", 50))
                .getJSONObject("data").getJSONArray("dataList");
        assertEquals(4, found.length());

        JSONArray tags = call("cut/v2/tag/search", new JSONObject().put("count", 20).put("text", "ca")).getJSONObject("data").getJSONArray("tags");
        assertEquals(1, tags.length());
        assertEquals("cat", tags.getJSONObject(0).getString("text"));

        // A face pack downloads from its origin and holds what ResourceExtractor checks.
        JSONObject face = call("ace/m/material/list", new JSONObject().put("oneClassifyId", 1100000).put("pageSize", 1)).getJSONObject("data")
                .getJSONArray("dataList").getJSONObject(0);
        File pack = new File(dir, "download.7z");
        try (Response response = client.newCall(new Request.Builder().url(face.getString("origin")).build()).execute()) {
            Files.write(pack.toPath(), response.body().bytes());
        }
        boolean show = false;
        try (SevenZFile sevenZ = new SevenZFile(pack)) {
            for (SevenZArchiveEntry entry = sevenZ.getNextEntry(); entry != null; entry = sevenZ.getNextEntry()) {
                show |= entry.getName().equals("faceres/face_show.webp");
            }
        }
        assertTrue(show);
    }
}
