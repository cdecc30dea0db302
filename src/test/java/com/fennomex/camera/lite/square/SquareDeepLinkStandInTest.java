package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.deeplink.DeepLinkRouter;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.square.activity.SquareMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.ellalor.account.core.model.AccountInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.CommunityStandInServer;

/**
 * Under the app: the square_main deep link opens the square, which lists the
 * community stand-in's missions and moments; a like on a moment card changes the count the
 * server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareDeepLinkStandInTest {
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

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void deepLinkOpensTheSquareAndALikeCounts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long first = server.addMoment(missionId, "7", "Ann", base + "files/a.jpg");
        long second = server.addMoment(missionId, "8", "Bob", base + "files/b.jpg");
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(app, true);

        Intent link = new Intent(Intent.ACTION_VIEW, DeepLinkNavigator.buildUri("square_main"));
        Intent target = DeepLinkRouter.INSTANCE.resolveIntent(app, link);
        assertNotNull("square_main resolves to nothing", target);
        assertEquals(SquareMainActivity.class.getName(), target.getComponent().getClassName());
        ActivityController<SquareMainActivity> controller = Robolectric.buildActivity(SquareMainActivity.class, target).setup();
        SquareMainActivity square = controller.get();
        RecyclerView list = square.findViewById(R.id.recycler_view);
        List<View> likes = new ArrayList<>();
        await("the square lists no moments", () -> {
            likes.clear();
            collect(list, R.id.like_btn, likes);
            return !likes.isEmpty();
        });

        List<View> missionNames = new ArrayList<>();
        collect(list, R.id.mission_name, missionNames);
        assertTrue("the square lists no missions", missionNames.stream()
                .anyMatch(v -> "Blue hour".contentEquals(((android.widget.TextView) v).getText())));

        likes.get(0).performClick();
        await("the like did not reach the server", () -> server.likeCount(first) + server.likeCount(second) == 1);
        controller.pause().stop().destroy();
    }
}
