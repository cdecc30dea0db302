package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;

import org.ellalor.account.core.model.AccountInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.CommunityStandInServer;

/**
 * A logged-in user publishes a moment through the square's repository (multipart upload to the
 * community stand-in), it then shows in the mission's fresh list, and a report removes a moment
 * from the lists the server gives.
 */
@RunWith(RobolectricTestRunner.class)
public class SquarePublishReportStandInTest {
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
    public void publishesThenReports() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        long momentId = server.addMoment(missionId, "8", "Bob", base + "files/x.jpg");
        Application app = RuntimeEnvironment.getApplication();
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.nickname = "Ann";
        account.sid = "s1";
        account.save(app, true);

        File picture = new File(app.getCacheDir(), "moment.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        AtomicReference<Object> uploaded = new AtomicReference<>();
        ArtifactRepository.getInstance().uploadArtifact(picture.getPath(), missionId, "sunset", 0, new NetworkRequests.FileUploadCallback() {
            @Override
            public void onComplete(String result) {
                uploaded.set(Boolean.TRUE);
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onFailure(int code, String message) {
                uploaded.set("failure " + code + ": " + message);
            }
        });
        assertEquals(Boolean.TRUE, await(uploaded));

        AtomicReference<Object> fresh = new AtomicReference<>();
        ArtifactRepository.getInstance().getFreshArtifacts(missionId, 0, 10, into(fresh));
        NetworkRequests.PagedData<Artifact> page = await(fresh);
        assertEquals(2, page.items.size());
        Artifact mine = page.items.get(0);
        assertTrue(mine.id != momentId);

        AtomicReference<Object> moment = new AtomicReference<>();
        ArtifactRepository.getInstance().getArtifact(momentId, into(moment));
        Artifact other = await(moment);
        AtomicReference<Object> reported = new AtomicReference<>();
        ArtifactRepository.getInstance().reportArtifact(other, "1", "spam", into(reported));
        assertEquals(Boolean.TRUE, await(reported));
        assertEquals(1, server.reports().size());

        AtomicReference<Object> after = new AtomicReference<>();
        ArtifactRepository.getInstance().getFreshArtifacts(missionId, 0, 10, into(after));
        NetworkRequests.PagedData<Artifact> left = await(after);
        assertEquals(1, left.items.size());
        assertEquals(mine.id, left.items.get(0).id);
    }
}
