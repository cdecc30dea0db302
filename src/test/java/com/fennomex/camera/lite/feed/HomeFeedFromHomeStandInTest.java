package com.fennomex.camera.lite.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.activites.HomeActivity;
import com.fennomex.camera.lite.feed.adapter.FeedAdapter;
import com.fennomex.camera.lite.feed.views.HomeFeedView;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.views.MomentCardView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.CommunityStandInServer;

/**
 * Under the app: the home screen's feed (HomeFragment's FeedController and
 * HomeFeedView) shows the community stand-in's moment cards and pages on to the next page of the
 * size the feed config sets (u_feed.prop f_p_s).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedFromHomeStandInTest {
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
            out.write(("feed.host=" + base + "\nsquare.query.host=" + base + "\n").getBytes("UTF-8"));
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "u_feed.prop"))) {
            out.write("f_p_s=2\n".getBytes("UTF-8"));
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

    static HomeFeedView find(View view) {
        if (view instanceof HomeFeedView) {
            return (HomeFeedView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                HomeFeedView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int moments(FeedAdapter adapter) {
        int count = 0;
        for (int i = 0; i < adapter.getDataCount(); i++) {
            if (adapter.getItem(i).getType() == 2) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void homeFeedPagesThroughTheServersCards() throws Exception {
        server.addMoment(0, "7", "Ann", base + "files/a.jpg");
        server.addMoment(0, "8", "Bob", base + "files/b.jpg");
        server.addMoment(0, "9", "Cid", base + "files/c.jpg");

        Activity home = AppStarter.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeFeedView feed = find(home.getWindow().getDecorView());
        assertNotNull("the home screen has no feed", feed);
        FeedAdapter adapter = (FeedAdapter) ((RecyclerView) feed.getRecyclerView()).getAdapter();
        // the first page holds two cards; the list then asks for the next page, which holds the third
        await("no first page", () -> moments(adapter) >= 2);
        // the user scrolls down to the end of the list
        RecyclerView list = (RecyclerView) feed.getRecyclerView();
        list.scrollBy(0, 5000);
        await("the feed did not page on", () -> moments(adapter) == 3);
        assertEquals(3, moments(adapter));
    }

    /** The next page reaches the list as rows inserted after the rows it shows, not as changed rows. */
    @Test
    public void nextPageIsInsertedAfterTheShownRows() throws Exception {
        server.addMoment(0, "7", "Ann", base + "files/a.jpg");
        server.addMoment(0, "8", "Bob", base + "files/b.jpg");
        server.addMoment(0, "9", "Cid", base + "files/c.jpg");

        Activity home = AppStarter.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeFeedView feed = find(home.getWindow().getDecorView());
        FeedAdapter adapter = (FeedAdapter) ((RecyclerView) feed.getRecyclerView()).getAdapter();
        await("no first page", () -> moments(adapter) >= 2);
        int shown = adapter.getDataCount();
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        ((RecyclerView) feed.getRecyclerView()).scrollBy(0, 5000);
        await("the feed did not page on", () -> moments(adapter) == 3);
        assertTrue("inserted: " + inserted, inserted.contains(shown + "+" + (adapter.getDataCount() - shown)));
    }

    /** A like that another user gives a shown card appears on it when the user pulls the list down again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void pullDownShowsALikeGivenElsewhere() throws Exception {
        server.addMoment(0, "7", "Ann", base + "files/a.jpg");
        server.addMoment(0, "8", "Bob", base + "files/b.jpg");

        Activity home = AppStarter.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeFeedView feed = find(home.getWindow().getDecorView());
        FeedAdapter adapter = (FeedAdapter) ((RecyclerView) feed.getRecyclerView()).getAdapter();
        RecyclerView list = (RecyclerView) feed.getRecyclerView();
        await("no card shown", () -> card(list) != null);
        long id = 0;
        for (int i = 0; id == 0 && i < adapter.getDataCount(); i++) {
            if (adapter.getItem(i).getType() == 2) {
                id = ((Artifact) adapter.getItem(i).getData()).id;
            }
        }
        // another user likes the first card
        server.setUser("2");
        ArtifactRepository.getInstance().updateLike(new Artifact(id), true, new NetworkRequests.DataQueryCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        long liked = id;
        await("the like did not reach the server", () -> server.likeCount(liked) == 1);
        server.setUser("1");
        // the user pulls the list down
        feed.onRefresh();
        await("the card still shows no like", () -> "1 like".equals(
                ((TextView) card(list).findViewById(com.fennomex.camera.lite.square.R.id.like_user_times)).getText().toString()));
    }

    private static MomentCardView card(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MomentCardView) {
                return (MomentCardView) list.getChildAt(i);
            }
        }
        return null;
    }
}
