package com.fennomex.camera.lite.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.fennomex.camera.lite.feed.adapter.FeedAdapter;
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

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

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
            out.write(("feed.host=" + base + "\nsquare.query.host=" + base + "\n").getBytes("UTF-8"));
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
