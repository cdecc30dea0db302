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

import standin.AnalyticsStandInServer;

/** Events the app logs reach the stand-in analytics server and decode there. */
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

        JSONObject event = server.awaitEvent("Camera", 67262581, 20000);
        assertNotNull("event not received", event);
        JSONObject params = event.getJSONObject("params");
        assertEquals("home_show", params.getString("name_s"));
        assertEquals("launcher", params.getString("from_source_s"));
        assertNotNull(server.awaitEvent("StarkSDK", 67246453, 20000));
        assertEquals("_push", server.awaitEvent("push", 67244405, 20000).getJSONObject("params").getString("name_s"));
        assertEquals(app.getPackageName(), server.headers().get(0).getString("package"));
    }
}
