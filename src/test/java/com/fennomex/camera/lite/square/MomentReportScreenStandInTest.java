package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.content.Intent;


import com.fennomex.camera.lite.deeplink.DeepLinkRouter;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.square.activity.MomentReportActivity;
import com.fennomex.camera.lite.square.activity.SquareMainActivity;
import com.fennomex.camera.lite.square.views.MomentCardView;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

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
 * Issue 11, job 4 (moments), under the app: the report entry of a moment card's more menu in the
 * square opens MomentReportActivity, which sends the chosen reason to the community stand-in,
 * which then drops the moment from its lists, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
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
    public void reportFromTheSquaresCardRemovesTheMoment() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long momentId = server.addMoment(missionId, "7", "Ann", "http://127.0.0.1/a.jpg");

        Intent link = new Intent(Intent.ACTION_VIEW, DeepLinkNavigator.buildUri("square_main"));
        ActivityController<SquareMainActivity> square = Robolectric.buildActivity(SquareMainActivity.class,
                DeepLinkRouter.INSTANCE.resolveIntent(RuntimeEnvironment.getApplication(), link)).setup();
        List<View> cards = new ArrayList<>();
        long end = System.currentTimeMillis() + 10_000;
        while (cards.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            cards(square.get().findViewById(R.id.recycler_view), cards);
        }
        assertTrue("the square shows no moment", !cards.isEmpty());
        // someone else's moment: the card's more menu holds only "report" (position 0)
        ((MomentCardView) cards.get(0)).onItemClick(0);
        Intent opened = shadowOf(square.get()).getNextStartedActivity();
        assertEquals(MomentReportActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<MomentReportActivity> controller = Robolectric.buildActivity(MomentReportActivity.class, opened).setup();
        // What the report view hands on when the user picks the first reason and submits.
        controller.get().onSubmit(0, "spam");
        end = System.currentTimeMillis() + 10_000;
        while (!controller.get().isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(controller.get().isFinishing());
        assertEquals(1, server.reports().size());
        assertEquals(momentId, server.reports().get(0).getLong("id"));
        assertEquals("1", server.reports().get(0).optString("type"));
    }

    private static void cards(View view, List<View> out) {
        if (view instanceof MomentCardView) {
            out.add(view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                cards(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
