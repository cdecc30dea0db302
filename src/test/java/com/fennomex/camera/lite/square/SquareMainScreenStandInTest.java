package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.square.activity.SquareMainActivity;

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
import java.util.ArrayList;
import java.util.List;

import standin.CommunityStandInServer;

/**
 * The square's main screen, its data from the community stand-in (host setting in
 * camera_common_host.prop), shows the server's moments in its list.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareMainScreenStandInTest {
    private CommunityStandInServer server;
    private String base;

    /** One port for the class: the app keeps the host setting it first read. */
    private static int port;

    @Before
    public void start() throws Exception {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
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
    public void showsTheServersMoments() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        server.addMoment(missionId, "7", "Ann", base + "files/a.jpg");
        server.addMoment(missionId, "8", "Bob", base + "files/b.jpg");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareMainActivity.class).putExtra("from", "test");
        ActivityController<SquareMainActivity> controller = Robolectric.buildActivity(SquareMainActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("items: " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() >= 2);
        controller.pause().stop().destroy();
    }

    /** A next page of moments reaches the list as rows inserted after the mission row and the first page of 20. */
    @Test
    public void nextPageIsInsertedAfterTheShownMoments() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        for (int i = 0; i < 22; i++) {
            server.addMoment(missionId, "7", "Ann", base + "files/" + i + ".jpg");
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SquareMainActivity.class).putExtra("from", "test");
        ActivityController<SquareMainActivity> controller = Robolectric.buildActivity(SquareMainActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler_view);
        long end = System.currentTimeMillis() + 10_000;
        // the user pulls the list down until it shows the mission row and the server's first page
        while (list.getAdapter().getItemCount() < 21 && System.currentTimeMillis() < end) {
            controller.get().getBrightFragment().onRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        end = System.currentTimeMillis() + 10_000;
        // then scrolls down the mission row and the first page to the next page
        while (inserted.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.scrollBy(0, 2000);
        }
        assertEquals("[21+2]", inserted.toString());
        controller.pause().stop().destroy();
    }
}
