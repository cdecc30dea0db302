package com.fennomex.camera.lite.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.AnalyticsStandInServer;

/**
 * Events the app logs go through the analytics dispatcher (queue, store, upload trigger and
 * strategy) and its encrypted upload to the stand-in analytics server, and decode there.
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

    /** The dispatcher's delays run on the device clock: it is moved on while the server is asked. */
    private JSONObject await(String module, int id) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            JSONObject event = server.awaitEvent(module, id, 250);
            if (event != null) {
                return event;
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        return null;
    }

    @Test
    public void loggedEventsReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StatsReporter.reportSource("home_show", "launcher");
        // an event of a cloud library (push, update) through the cloud registry
        android.os.Bundle push = new android.os.Bundle();
        push.putString("name_s", "_push");
        org.dorravio.library.context.ConfigFacade.logEvent("push", 67244405, push);
        // logWithSession sends the queue at once (the "then flush" path of the Stark reporter)
        StarkLogger.logWithSession(67246453, new android.os.Bundle());

        JSONObject event = await("Camera", 67262581);
        assertNotNull("event not received", event);
        JSONObject params = event.getJSONObject("params");
        assertEquals("home_show", params.getString("name_s"));
        assertEquals("launcher", params.getString("from_source_s"));
        assertNotNull(await("StarkSDK", 67246453));
        assertEquals("_push", await("push", 67244405).getJSONObject("params").getString("name_s"));
        assertEquals(app.getPackageName(), server.headers().get(0).getString("package"));
    }
}
