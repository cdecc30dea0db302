package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennomex.camera.lite.square.activity.UploadMomentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.store.StickerConfig;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;

import org.ellalor.account.core.error.AccountException;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.AccountUtils;
import org.ellalor.account.core.util.RequestSigner;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.CommunityStandInServer;

/**
 * The publish screen (UploadMomentActivity) of a logged-in user uploads the picture to the
 * community stand-in, and the moment then shows in the mission's fresh list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadMomentScreenStandInTest {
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
    public void publishScreenUploadsTheMoment() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        server.addMoment(missionId, "8", "Bob", "http://127.0.0.1/x.jpg");
        Application app = RuntimeEnvironment.getApplication();
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(app, true);
        // The app's StoreInit.initStore, AccountInit and CreditInit install the base_info filler,
        // the request signer and the credit context; they are not in the build yet, so the test
        // installs them the same way.
        CreditManager.instance.init(app, new LogForwarder());
        StickerConfig.getInstance(app).setListener(json -> json.put("app_id", app.getPackageName()));
        NetworkRequests.setSessionCreator(body -> {
            AccountInfo info = AccountSession.loadLoggedInAccount(app);
            try {
                return info == null ? null : RequestSigner.sign(app, AccountUtils.getToken(info),
                        AccountUtils.getUserId(info), AccountUtils.getSecret(info), body.getBytes());
            } catch (AccountException e) {
                return null;
            }
        });

        File picture = new File(app.getCacheDir(), "moment.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        Intent intent = new Intent(app, UploadMomentActivity.class).putExtra("moment_file", picture.getPath())
                .putExtra("mission_id", missionId).putExtra("tags_string", "sunset").putExtra("from", "test");
        ActivityController<UploadMomentActivity> controller = Robolectric.buildActivity(UploadMomentActivity.class, intent).setup();

        int found = 0;
        long end = System.currentTimeMillis() + 10_000;
        while (found < 2 && System.currentTimeMillis() < end) {
            AtomicReference<Object> fresh = new AtomicReference<>();
            ArtifactRepository.getInstance().getFreshArtifacts(missionId, 0, 10, into(fresh));
            NetworkRequests.PagedData<Artifact> page = await(fresh);
            found = page.items.size();
        }
        assertEquals(2, found);
        controller.pause().stop().destroy();
    }
}
