package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennomex.camera.lite.square.activity.MissionDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import standin.CommunityStandInServer;

/**
 * A mission's detail screen (opened as the deep link and the feed open it) shows the mission the
 * community stand-in gives for its id.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionDetailScreenStandInTest {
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
    public void showsTheMission() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        server.addMoment(missionId, "7", "Ann", base + "files/a.jpg");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionDetailActivity.class)
                .putExtra("extra_m_id", missionId).putExtra("from", "test");
        ActivityController<MissionDetailActivity> controller = Robolectric.buildActivity(MissionDetailActivity.class, intent).setup();
        View detail = controller.get().findViewById(R.id.mission_detail_view);
        long end = System.currentTimeMillis() + 10_000;
        while (!shows(detail, "Blue hour") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shows(detail, "Blue hour"));
        assertTrue(shows(detail, "Photos at dusk"));
        controller.pause().stop().destroy();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
