package com.fennomex.camera.lite.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;


import org.json.JSONObject;
import org.zenlatec.analytics.AlexAnalytics;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import analytics.dispatch.AnalyticsManager;
import standin.AnalyticsStandInServer;

/**
 * Events logged through the app's reporters reach the stand-in analytics server, which decodes
 * them with their params and the app's package in the upload header.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUploadTest {
    private AnalyticsStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = (AnalyticsStandInServer) new AnalyticsStandInServer().start(18601);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The decoded event of the module with the id (and, when given, the name_s), or null. */
    private JSONObject await(String module, int id, String name) throws Exception {
        for (int i = 0; i < 60; i++) {
            for (JSONObject event : server.events()) {
                if (module.equals(event.optString("module")) && event.optInt("id") == id
                        && (name == null || name.equals(event.getJSONObject("params").optString("name_s")))) {
                    return event;
                }
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(250);
        }
        return null;
    }

    @Test
    public void loggedEventsReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatsReporter.reportSource("home_show", "launcher");
        // a cloud library's event
        android.os.Bundle push = new android.os.Bundle();
        push.putString("name_s", "_push");
        org.dorravio.library.context.ConfigFacade.logEvent("push", 67244405, push);

        JSONObject event = await("Camera", 67262581, "home_show");
        assertNotNull("event not received: " + server.events().size() + " decoded", event);
        JSONObject params = event.getJSONObject("params");
        assertEquals("home_show", params.getString("name_s"));
        assertEquals("launcher", params.getString("from_source_s"));
        assertEquals("_push", await("push", 67244405, "_push").getJSONObject("params").getString("name_s"));
        // once no more uploads arrive, a Stark SDK event logged with its session reaches the server
        for (int size = -1, stable = 0; stable < 3; stable = size == server.events().size() ? stable + 1 : 0) {
            size = server.events().size();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(250);
        }
        StarkLogger.logWithSession(67246453, new android.os.Bundle());
        assertNotNull(await("StarkSDK", 67246453, null));
        assertEquals(app.getPackageName(), server.headers().get(0).getString("package"));
    }

    /** An init callback that fails while filling the status report leaves the next report working. */
    @Test
    public void statusReportAfterAFailingCallback() throws Exception {
        RuntimeEnvironment.getApplication();
        final int[] fills = {0};
        AlexAnalytics.addInitCallback(new AlexAnalytics.InitCallback() {
            @Override
            public void a(android.os.Bundle bundle) {
                if (fills[0]++ == 0) {
                    throw new RuntimeException("not ready");
                }
                bundle.putString("init_state_s", "ready");
            }
        });
        RuntimeException failed = null;
        for (int i = 0; i < 60 && failed == null; i++) {
            try {
                AnalyticsManager.getInstance().collectStatus();
            } catch (RuntimeException e) {
                failed = e;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals("not ready", failed.getMessage());
        assertEquals("ready", AnalyticsManager.getInstance().collectStatus().getString("init_state_s"));
    }
}
