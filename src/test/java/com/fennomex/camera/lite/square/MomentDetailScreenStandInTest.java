package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.deeplink.DeepLinkRouter;
import com.fennomex.camera.lite.module.DeepLinkNavigator;
import com.fennomex.camera.lite.socialshare.common.ShareDialogActivity;
import com.fennomex.camera.lite.square.activity.MissionDetailActivity;
import com.fennomex.camera.lite.square.activity.MomentDetailActivity;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.views.MomentCardView;

import org.ellalor.account.core.model.AccountInfo;
import org.json.JSONObject;
import org.robolectric.annotation.Config;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.CommunityStandInServer;

/**
 * A moment's detail screen (opened as the deep link and the feed open it) shows the moment the
 * community stand-in gives for its id.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailScreenStandInTest {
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

    /** The open detail screen, sent to another moment, shows that moment. */
    @Test
    public void aNewIntentShowsTheOtherMoment() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long first = server.addMoment(missionId, "7", "Ann", base + "files/a.jpg");
        long second = server.addMoment(missionId, "8", "Bob", base + "files/a.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class)
                .putExtra("extra_m_id", first).putExtra("from", "test");
        ActivityController<MomentDetailActivity> controller = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        TextView author = controller.get().findViewById(R.id.author_name);
        await("the first moment did not load", () -> "Ann".contentEquals(author.getText()));

        controller.newIntent(new Intent(intent).putExtra("extra_m_id", second));
        await("the second moment did not load", () -> "Bob".contentEquals(author.getText()));
        controller.pause().stop().destroy();
    }

    /** A card the list binds again to a moment made for no mission no longer offers Join. */
    @Test
    public void aCardBoundAgainToAMomentWithoutMissionHidesJoin() throws Exception {
        long momentId = server.addMoment(server.addMission("Blue hour", "Photos at dusk"), "7", "Ann", base + "files/a.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class)
                .putExtra("extra_m_id", momentId).putExtra("from", "test");
        ActivityController<MomentDetailActivity> controller = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        MomentCardView card = controller.get().findViewById(R.id.moment_card_view);
        await("the moment did not load", () -> "Ann".contentEquals(((TextView) card.findViewById(R.id.author_name)).getText()));
        assertEquals(View.VISIBLE, card.findViewById(R.id.join_btn).getVisibility());

        card.bind(new Artifact(new JSONObject().put("id", momentId + 1).put("tn", base + "files/a.jpg"), false));
        assertEquals(View.GONE, card.findViewById(R.id.join_btn).getVisibility());
        controller.pause().stop().destroy();
    }

    private static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * The moment page opened from its link shows author, picture, Join, like, share and
     * more apart on a 1080x1920 screen, and a finger's tap on each does what the card does.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCardsControlsShowApartAndTakeTaps() throws Exception {
        long momentId = server.addMoment(server.addMission("Blue hour", "Photos at dusk"), "7", "Ann", base + "files/a.jpg");
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(RuntimeEnvironment.getApplication(), true);
        List<String> flags = new ArrayList<>();
        SquareManager.setEventLogger(RuntimeEnvironment.getApplication(), (id, b) -> flags.add(b.getString("flag_s")));
        Intent link = new Intent(Intent.ACTION_VIEW, DeepLinkNavigator.buildUri("square_moment").buildUpon()
                .appendQueryParameter("extra_m_id", String.valueOf(momentId)).build());
        Intent target = DeepLinkRouter.INSTANCE.resolveIntent(RuntimeEnvironment.getApplication(), link);
        MomentDetailActivity page = Robolectric.buildActivity(MomentDetailActivity.class, target).setup().get();
        await("the moment did not load", () -> "Ann".contentEquals(
                ((TextView) page.findViewById(R.id.author_name)).getText()));
        int[] ids = {R.id.author_container, R.id.moment_banner_view, R.id.join_btn, R.id.like_btn, R.id.share_btn, R.id.more_btn};
        EditTaps.assertShownApart(page.getWindow().getDecorView(), ids);
        EditTaps.touch(page.findViewById(R.id.author_container));
        EditTaps.touch(page.findViewById(R.id.moment_banner_view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("no author or picture event: " + flags, flags.containsAll(java.util.Arrays.asList("head_portrait", "picture")));
        EditTaps.touch(page.findViewById(R.id.join_btn));
        assertEquals(MissionDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        EditTaps.touch(page.findViewById(R.id.like_btn));
        await("the like did not reach the server", () -> server.likeCount(momentId) == 1);
        EditTaps.touch(page.findViewById(R.id.share_btn));
        assertEquals(ShareDialogActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        EditTaps.touch(page.findViewById(R.id.more_btn));
        assertTrue("the more menu did not open", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
