package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import com.fennomex.camera.lite.square.activity.MomentDetailActivity;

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
 * A moment's detail screen (opened as the deep link and the feed open it) shows the moment the
 * community stand-in gives for its id.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailScreenStandInTest {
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
    public void showsTheMoment() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long momentId = server.addMoment(missionId, "7", "Ann", base + "files/a.jpg");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class)
                .putExtra("extra_m_id", momentId).putExtra("from", "test");
        ActivityController<MomentDetailActivity> controller = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        View card = controller.get().findViewById(R.id.moment_card_view);
        TextView author = card.findViewById(R.id.author_name);
        long end = System.currentTimeMillis() + 10_000;
        while (!"Ann".contentEquals(author.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Ann", author.getText().toString());
        assertEquals(View.VISIBLE, card.getVisibility());
        controller.pause().stop().destroy();
    }
}
