package com.fennomex.camera.lite.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennomex.camera.account.AccountLoginDialogActivity;
import com.fennomex.camera.lite.EditTaps;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.activites.TagPickActivity;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.activity.UploadMomentActivity;
import org.robolectric.shadows.ShadowActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;

import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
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
import stubserver.StoreServer;

/**
 * Under the app: the share page of a picture made for a mission publishes it:
 * its publish button opens the tag picker (showing the mission), the picked tag comes back, the
 * publish screen (UploadMomentActivity) asks a logged-out user to log in, then uploads the picture
 * with the tag and mission to the community stand-in, and the moment shows in the mission's fresh
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadMomentScreenStandInTest {
    private CommunityStandInServer server;
    private String base;
    private StoreServer tags;

    @Before
    public void start() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
        tags = new StoreServer(Files.createTempDirectory("tags").toFile());
        tags.start();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("square.query.host=" + base + "\nsquare.upload.host=" + base + "\ntag.host=" + tags.getBaseUrl() + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
        tags.stop();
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

    /** Lays the activity's window out on its screen now, before the upload's answers are let in. */
    private static View laidOut(android.app.Activity activity) {
        View window = activity.getWindow().getDecorView();
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        window.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return window;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void sharePagePublishesThePictureWithThePickedTag() throws Exception {
        long missionId = server.addMission("Blue hour", "Photos at dusk");
        server.addMoment(missionId, "8", "Bob", base + "files/x.jpg");
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "moment.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Mission mission = new Mission();
        mission.id = missionId;
        mission.name = "Blue hour";

        // the share page as the cut-out editor opens it for a picture made for a mission
        Intent share = CommonShareActivity.createIntent(app, picture.getPath(), null, "cuteditov_edit_page", "7", 0)
                .putExtra(CommonShareActivity.EXTRA_MISSION, mission);
        CommonShareActivity sharePage = Robolectric.buildActivity(CommonShareActivity.class, share).setup().get();
        View publish = sharePage.findViewById(com.photoeditor.cutpaste.R.id.publish_moment_button);
        assertEquals(View.VISIBLE, publish.getVisibility());
        publish.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(sharePage).getNextStartedActivityForResult();
        assertEquals(TagPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        TagPickActivity picker = Robolectric.buildActivity(TagPickActivity.class, pick.intent).setup().get();
        assertEquals(View.VISIBLE, picker.findViewById(com.fennomex.camera.lite.R.id.rl_mission).getVisibility());
        ViewGroup recommended = picker.findViewById(com.fennomex.camera.lite.R.id.topic_recommend_tag_flow);
        long until = System.currentTimeMillis() + 10_000;
        while (recommended.getChildCount() == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TextView tag = (TextView) recommended.getChildAt(0);
        tag.performClick();
        shadowOf(sharePage).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ShadowActivity.IntentForResult publishing = shadowOf(sharePage).getNextStartedActivityForResult();
        assertEquals(UploadMomentActivity.class.getName(), publishing.intent.getComponent().getClassName());
        ActivityController<UploadMomentActivity> controller = Robolectric.buildActivity(UploadMomentActivity.class, publishing.intent).setup();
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

        // uploading: the state words and the cancel show on the screen
        TextView state = upload.findViewById(com.photoeditor.cutpaste.R.id.upload_state_txt);
        EditTaps.assertShownApart(laidOut(upload), com.photoeditor.cutpaste.R.id.upload_state_txt,
                com.photoeditor.cutpaste.R.id.cancel_button);
        assertEquals(app.getString(com.photoeditor.cutpaste.R.string.square_moment_upload_going), state.getText().toString());

        List<Artifact> items = null;
        long end = System.currentTimeMillis() + 10_000;
        while ((items == null || items.size() < 2) && System.currentTimeMillis() < end) {
            AtomicReference<Object> fresh = new AtomicReference<>();
            ArtifactRepository.getInstance().getFreshArtifacts(missionId, 0, 10, into(fresh));
            NetworkRequests.PagedData<Artifact> page = await(fresh);
            items = page.items;
        }
        assertEquals(2, items.size());
        // posted: the screen says so
        String posted = app.getString(com.photoeditor.cutpaste.R.string.send_success);
        for (int i = 0; i < 200 && !posted.contentEquals(state.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        EditTaps.assertShownApart(laidOut(upload), com.photoeditor.cutpaste.R.id.upload_state_txt);
        assertEquals(posted, state.getText().toString());
        // the new moment (newest first) as its detail reads it carries the tag
        AtomicReference<Object> detail = new AtomicReference<>();
        ArtifactRepository.getInstance().getArtifact(items.get(0).id, into(detail));
        Artifact uploaded = await(detail);
        assertNotNull(uploaded.getTagBeans());
        assertEquals(tag.getText().toString(), uploaded.getTagBeans().get(0).getName());
        controller.pause().stop().destroy();

        // a second publishing, cancelled by its cancel button while it starts
        AccountSession.markLoggedOut(app);
        UploadMomentActivity again = Robolectric.buildActivity(UploadMomentActivity.class, publishing.intent).setup().get();
        ShadowActivity.IntentForResult relogin = shadowOf(again).getNextStartedActivityForResult();
        account.save(app, true);
        shadowOf(again).receiveResult(relogin.intent, 1001, null);
        laidOut(again);
        EditTaps.touch(again.findViewById(com.photoeditor.cutpaste.R.id.cancel_button));
        assertTrue(again.isFinishing());
        assertEquals(1003, shadowOf(again).getResultCode());
    }
}
