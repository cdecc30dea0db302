package com.fennomex.camera.lite.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.feed.adapter.FeedAdapter;
import com.fennomex.camera.lite.feed.views.MaterialCardView;
import com.fennomex.camera.lite.socialshare.common.ShareDialogActivity;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.feed.views.HomeFeedView;
import com.fennomex.camera.lite.square.bean.Artifact;

import org.ellalor.account.core.model.AccountInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import standin.CommunityStandInServer;

/**
 * The home feed as the home screen builds it (FeedController with its HomeFeedView), its cards
 * from the community stand-in by the host setting: the first refresh shows the server's moment
 * cards under the promotion rows, and a like on a card changes the count the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedScreenStandInTest {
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
            out.write(("feed.host=" + base + "\nsquare.query.host=" + base + "\nugc.query.host=" + base + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void firstRefreshShowsTheServersCards() throws Exception {
        server.addMoment(0, "7", "Ann", base + "files/a.jpg");
        server.addMoment(0, "8", "Bob", base + "files/b.jpg");
        server.addMoment(0, "9", "Cid", base + "files/c.jpg");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedController controller = new FeedController(activity, enable -> { });
        HomeFeedView feedView = controller.getFeedView();
        activity.setContentView(feedView);
        FeedAdapter adapter = (FeedAdapter) ((RecyclerView) feedView.getRecyclerView()).getAdapter();
        long end = System.currentTimeMillis() + 10_000;
        while (moments(adapter) < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, moments(adapter));

        Artifact card = null;
        for (int i = 0; card == null && i < adapter.getDataCount(); i++) {
            if (adapter.getItem(i).getType() == 2) {
                card = (Artifact) adapter.getItem(i).getData();
            }
        }
        // A like asks for a login first, so the user logs in.
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.save(RuntimeEnvironment.getApplication(), true);
        controller.likeArtifact(card, true);
        end = System.currentTimeMillis() + 10_000;
        while (server.likeCount(card.id) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, server.likeCount(card.id));
        controller.destroy();
    }

    /**
     * A material card of the feed, scrolled to the top of a 1080x1920 screen, shows its
     * author, picture, like, share, more and Use apart, and a finger's tap on each does what the
     * card does.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void materialCardsControlsShowApartAndTakeTaps() throws Exception {
        long materialId = server.addMaterial(1100000, 1100001, 0, "7", base + "files/m.png");
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(RuntimeEnvironment.getApplication(), true);
        List<String> flags = new ArrayList<>();
        SquareManager.setEventLogger(RuntimeEnvironment.getApplication(), (id, b) -> flags.add(b.getString("flag_s")));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedController controller = new FeedController(activity, enable -> { });
        activity.setContentView(controller.getFeedView());
        RecyclerView list = (RecyclerView) controller.getFeedView().getRecyclerView();
        MaterialCardView[] card = new MaterialCardView[1];
        long end = System.currentTimeMillis() + 10_000;
        // the user pulls the list down until the server's material card shows, and scrolls to it
        while ((card[0] = find(list)) == null && System.currentTimeMillis() < end) {
            controller.getFeedView().onRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            list.scrollBy(0, 300);
        }
        list.scrollBy(0, card[0].getTop());
        shadowOf(Looper.getMainLooper()).idle();
        int[] ids = {R.id.author_container, R.id.material_banner_container_view, R.id.like_btn, R.id.share_btn, R.id.more_btn, R.id.apply_btn};
        EditTaps.assertShownApart(card[0], ids);
        EditTaps.touch(card[0].findViewById(R.id.author_container));
        EditTaps.touch(card[0].findViewById(R.id.material_banner_container_view));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue("no author or picture event: " + flags, flags.containsAll(Arrays.asList("head_portrait", "picture")));
        EditTaps.touch(card[0].findViewById(R.id.like_btn));
        end = System.currentTimeMillis() + 10_000;
        while (server.likeCount(materialId) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, server.likeCount(materialId));
        EditTaps.touch(card[0].findViewById(R.id.share_btn));
        assertEquals(ShareDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EditTaps.touch(card[0].findViewById(R.id.apply_btn));
        assertEquals(StoreResDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        EditTaps.touch(card[0].findViewById(R.id.more_btn));
        assertTrue("the more menu did not open", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        controller.destroy();
    }

    /**
     * The screen closes while a delete is still under way; its "deleting" dialog closes
     * with it. (Named to run after the tests above, as they expect the first feed fetch.)
     */
    @Test
    public void deletingDialogGoesWhenTheScreenCloses() throws Exception {
        server.addMoment(0, "7", "Ann", base + "files/a.jpg");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedController controller = new FeedController(activity, enable -> { });
        activity.setContentView(controller.getFeedView());
        FeedAdapter adapter = (FeedAdapter) ((RecyclerView) controller.getFeedView().getRecyclerView()).getAdapter();
        long end = System.currentTimeMillis() + 10_000;
        while (moments(adapter) < 1 && System.currentTimeMillis() < end) {
            controller.getFeedView().onRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Artifact card = null;
        for (int i = 0; card == null && i < adapter.getDataCount(); i++) {
            if (adapter.getItem(i).getType() == 2) {
                card = (Artifact) adapter.getItem(i).getData();
            }
        }
        controller.deleteArtifact(card);
        Dialog deleting = ShadowDialog.getLatestDialog();
        assertTrue(deleting.isShowing());
        controller.destroy();
        assertFalse("the deleting dialog outlived the screen", deleting.isShowing());
    }

    private static MaterialCardView find(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MaterialCardView) {
                return (MaterialCardView) list.getChildAt(i);
            }
        }
        return null;
    }

    private static int moments(FeedAdapter adapter) {
        int count = 0;
        for (int i = 0; i < adapter.getDataCount(); i++) {
            if (adapter.getItem(i).getType() == 2) {
                count++;
            }
        }
        return count;
    }
}
