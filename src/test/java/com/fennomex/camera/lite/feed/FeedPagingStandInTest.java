package com.fennomex.camera.lite.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.data.FeedDataRepo;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.Artifact;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.CommunityStandInServer;

/**
 * The home feed's repository, pointed at the community stand-in by the host setting, pages
 * through the moment cards the server keeps (page size from u_feed.prop).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPagingStandInTest {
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
            out.write(("feed.host=" + base + "\n").getBytes("UTF-8"));
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "u_feed.prop"))) {
            out.write("f_p_s=2\n".getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    private static List<FeedBean> page(boolean first) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        NetworkRequests.DataQueryCallback<List<FeedBean>> callback = new NetworkRequests.DataQueryCallback<List<FeedBean>>() {
            @Override
            public void onSuccess(List<FeedBean> value) {
                result.set(value);
            }

            @Override
            public void onFailure(int code, String message) {
                result.set("failure " + code + ": " + message);
            }
        };
        if (first) {
            FeedDataRepo.getShared().refreshFeeds(callback);
        } else {
            FeedDataRepo.getShared().loadFeeds(callback);
        }
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Object got = result.get();
        assertNotNull("no answer", got);
        if (got instanceof String) {
            throw new AssertionError(got);
        }
        @SuppressWarnings("unchecked") List<FeedBean> list = (List<FeedBean>) got;
        return list;
    }

    @Test
    public void pagesThroughMomentCards() throws Exception {
        long first = server.addMoment(0, "7", "Ann", base + "files/a.jpg");
        long second = server.addMoment(0, "8", "Bob", base + "files/b.jpg");
        long third = server.addMoment(0, "9", "Cid", base + "files/c.jpg");

        List<FeedBean> one = page(true);
        assertEquals(2, one.size());
        assertEquals(2, one.get(0).getType());
        assertEquals(third, ((Artifact) one.get(0).getData()).id);
        assertEquals(second, ((Artifact) one.get(1).getData()).id);

        List<FeedBean> two = page(false);
        assertEquals(1, two.size());
        assertEquals(first, ((Artifact) two.get(0).getData()).id);
    }
}
