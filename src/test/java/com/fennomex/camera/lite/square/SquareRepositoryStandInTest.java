package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.api.MissionRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.Mission;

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
 * The square's own repositories, pointed at the community stand-in by the host setting
 * (camera_common_host.prop), list the server's missions, and a like changes the count it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareRepositoryStandInTest {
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

    private static <T> T await(AtomicReference<Object> result) throws InterruptedException {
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
        @SuppressWarnings("unchecked") T t = (T) got;
        return t;
    }

    private static <T> NetworkRequests.DataQueryCallback<T> into(AtomicReference<Object> result) {
        return new NetworkRequests.DataQueryCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onFailure(int code, String message) {
                result.set("failure " + code + ": " + message);
            }
        };
    }

    @Test
    public void listsMissionsAndLikesAMoment() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long momentId = server.addMoment(missionId, "7", "Ann", base + "files/x.jpg");

        AtomicReference<Object> missions = new AtomicReference<>();
        MissionRepository.getInstance().getMissions(true, into(missions));
        List<Mission> list = await(missions);
        assertEquals(1, list.size());
        assertEquals("Blue hour", list.get(0).name);

        AtomicReference<Object> moment = new AtomicReference<>();
        ArtifactRepository.getInstance().getArtifact(momentId, into(moment));
        Artifact artifact = await(moment);
        assertEquals(momentId, artifact.id);

        AtomicReference<Object> liked = new AtomicReference<>();
        ArtifactRepository.getInstance().updateLike(artifact, true, into(liked));
        assertEquals(Boolean.TRUE, await(liked));
        assertEquals(1, server.likeCount(momentId));
    }
}
