package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nortetro.AdError;
import com.nortetro.nativead.NativeAd;
import com.nortetro.nativead.NativeAdListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.HouseAdServer;

/**
 * The house-ad inventory's rotation: the campaigns are fetched once and kept for the cache period,
 * each campaign serves three requests before the next one, and a placement without campaigns
 * fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdRotationTest {
    private HouseAdServer server;

    @After
    public void tearDown() {
        System.clearProperty("house.ad.url");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void eachCampaignServesThreeRequestsFromOneFetch() throws Exception {
        server = new HouseAdServer(Files.createTempDirectory("houseads").toFile());
        server.addCampaign("result", new JSONObject().put("id", "com.example.first").put("campaignId", "a"));
        server.addCampaign("result", new JSONObject().put("id", "com.example.second").put("campaignId", "b"));
        server.addCampaign("result", new JSONObject().put("id", "com.example.third").put("campaignId", "c").put("active", false));
        server.start();
        System.setProperty("house.ad.url", server.getCampaignsUrl());
        Application app = RuntimeEnvironment.getApplication();

        List<String> served = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            served.add(load(app, "result"));
        }
        assertEquals("[com.example.first, com.example.first, com.example.first, com.example.second, "
                + "com.example.second, com.example.second, com.example.first]", served.toString());
        assertEquals(1, server.requests().size());
        assertEquals("error 0", load(app, "floating"));
    }

    /** Loads one native house ad of the placement: the promoted package, or "error" and the code. */
    private static String load(Application app, String placement) throws InterruptedException {
        final String[] result = new String[1];
        new NativeAd(app, placement).setListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                result[0] = ad.getAd().getId();
            }

            @Override
            public void onError(NativeAd ad, AdError error) {
                result[0] = "error " + error.getErrorCode();
            }
        }).load();
        for (int i = 0; i < 300 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}
