package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.content.Intent;


import com.fennomex.camera.lite.square.activity.MomentReportActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import standin.CommunityStandInServer;

/**
 * The moment report screen sends the chosen reason to the community stand-in, which then drops
 * the moment from its lists, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MomentReportScreenStandInTest {
    private CommunityStandInServer server;

    @Before
    public void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("square.query.host=" + base + "\nsquare.upload.host=" + base + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void submitReportsTheMoment() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long momentId = server.addMoment(missionId, "7", "Ann", "http://127.0.0.1/a.jpg");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentReportActivity.class)
                .putExtra(MomentReportActivity.getArtifactIdKey(), momentId)
                .putExtra(MomentReportActivity.getMissionIdKey(), missionId);
        ActivityController<MomentReportActivity> controller = Robolectric.buildActivity(MomentReportActivity.class, intent).setup();
        // What the report view hands on when the user picks the first reason and submits.
        controller.get().onSubmit(0, "spam");
        long end = System.currentTimeMillis() + 10_000;
        while (!controller.get().isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(controller.get().isFinishing());
        assertEquals(1, server.reports().size());
        assertEquals("1", server.reports().get(0).optString("type"));
    }
}
