package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennomex.camera.account.AccountLoginDialogActivity;
import com.fennomex.camera.lite.square.activity.UploadMomentActivity;
import org.robolectric.shadows.ShadowActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
 * Issue 11, job 2, under the app: the publish screen (UploadMomentActivity, opened with its
 * start) asks a logged-out user to log in, then uploads the picture with its tag and mission to
 * the community stand-in, and the moment shows in the mission's fresh list.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadMomentScreenStandInTest {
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
    public void publishScreenAsksForLoginThenUploadsTheMoment() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        server.addMoment(missionId, "8", "Bob", base + "files/x.jpg");
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "moment.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});

        // what the saved result's publish entry calls
        Activity result = Robolectric.buildActivity(Activity.class).setup().get();
        UploadMomentActivity.start(result, 5, picture.getPath(), missionId, "sunset", 1, "cutout");
        ShadowActivity.IntentForResult publish = shadowOf(result).getNextStartedActivityForResult();
        assertEquals(UploadMomentActivity.class.getName(), publish.intent.getComponent().getClassName());
        ActivityController<UploadMomentActivity> controller = Robolectric.buildActivity(UploadMomentActivity.class, publish.intent).setup();
        UploadMomentActivity upload = controller.get();

        // logged out: the screen asks for a login first
        ShadowActivity.IntentForResult login = shadowOf(upload).getNextStartedActivityForResult();
        assertNotNull("no login asked", login);
        assertEquals(AccountLoginDialogActivity.class.getName(), login.intent.getComponent().getClassName());
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(app, true);
        shadowOf(upload).receiveResult(login.intent, 1001, null);

        List<Artifact> items = null;
        long end = System.currentTimeMillis() + 10_000;
        while ((items == null || items.size() < 2) && System.currentTimeMillis() < end) {
            AtomicReference<Object> fresh = new AtomicReference<>();
            ArtifactRepository.getInstance().getFreshArtifacts(missionId, 0, 10, into(fresh));
            NetworkRequests.PagedData<Artifact> page = await(fresh);
            items = page.items;
        }
        assertEquals(2, items.size());
        // the new moment (newest first) as its detail reads it carries the tag
        AtomicReference<Object> detail = new AtomicReference<>();
        ArtifactRepository.getInstance().getArtifact(items.get(0).id, into(detail));
        Artifact uploaded = await(detail);
        assertNotNull(uploaded.getTagBeans());
        assertEquals("sunset", uploaded.getTagBeans().get(0).getName());
        controller.pause().stop().destroy();
    }
}
