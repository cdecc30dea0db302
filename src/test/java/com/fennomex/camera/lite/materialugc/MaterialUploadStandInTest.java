package com.fennomex.camera.lite.materialugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.R;
import com.fennomex.camera.lite.activites.DeepLinkActivity;
import com.fennomex.camera.lite.activites.SettingActivity;
import com.fennomex.camera.lite.materialugc.activities.MaterialUploadActivity;
import com.fennomex.camera.lite.materialugc.activities.TopicPickActivity;
import com.fennomex.camera.lite.materialugc.views.MyMomentListFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.ellalor.account.core.model.AccountInfo;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.CommunityStandInServer;

/**
 * A logged-in user opens the material upload page as the user centre does, adds
 * a picture from the chooser, picks a topic in TopicPickActivity and uploads; the material then
 * is in the server's store and in "my materials" (MyMomentListFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialUploadStandInTest {
    private CommunityStandInServer server;
    /** One port for the class: RemoteConfig keeps camera_common_host.prop for the whole process. */
    private static int port;

    @Before
    public void start() throws Exception {
        if (port == 0) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
        }
        String base = "http://127.0.0.1:" + port + "/";
        server = new CommunityStandInServer().setBaseUrl(base);
        server.start(port);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("ugc.query.host=" + base + "\nugc.upload.host=" + base + "\n").getBytes("UTF-8"));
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

    @Test
    public void uploadedMaterialIsInMyMaterials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long topicId = server.addTopic(800000, 800001, "Cats", true);
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(app, true);
        File picture = new File(app.getCacheDir(), "material.jpg");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF0000);
        ImageIO.write(image, "jpg", picture);

        // the settings' upload row sends the mat_upload deep link, whose route opens the upload page
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.photoeditor.cutpaste.R.id.preference_upload_pic).performClick();
        Intent link = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        Activity router = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(link).setClass(app, DeepLinkActivity.class)).setup().get();
        Intent opened = shadowOf(router).getNextStartedActivity();
        if (opened == null) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MaterialUploadActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MaterialUploadActivity> controller = Robolectric.buildActivity(MaterialUploadActivity.class, opened).setup();
        MaterialUploadActivity upload = controller.get();
        // the category words read on their tiles, the chosen one and the others
        com.fennomex.camera.lite.StoreFromHomeStandInTest.assertWordsRead(upload, "item_title_view");

        // the "add" tile asks the gallery chooser for pictures
        RecyclerView previews = upload.findViewById(R.id.select_pic_preview);
        previews.getChildAt(0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(upload).getNextStartedActivityForResult();
        assertNotNull("the add tile opens no chooser", chooser);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("chooser_result_picture_list", chosen));

        // the topic row opens the topic picker, which lists the server's recommended topic
        upload.findViewById(R.id.topic_container).performClick();
        ShadowActivity.IntentForResult topicRequest = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(TopicPickActivity.class.getName(), topicRequest.intent.getComponent().getClassName());
        TopicPickActivity topics = Robolectric.buildActivity(TopicPickActivity.class, topicRequest.intent).setup().get();
        ViewGroup recommended = topics.findViewById(R.id.topic_recommend_tag_flow);
        await("no topics", () -> recommended.getChildCount() == 1);
        recommended.getChildAt(0).performClick();
        assertTrue(topics.isFinishing());
        shadowOf(upload).receiveResult(topicRequest.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("Cats", ((android.widget.TextView) upload.findViewById(R.id.topic_name)).getText().toString());

        upload.findViewById(R.id.upload_confirm).performClick();
        await("the upload page did not finish", upload::isFinishing);

        FragmentActivity profile = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMomentListFragment mine = MyMomentListFragment.companion.newInstance((context, bean) -> { }, true);
        profile.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        await("my materials are empty", () -> mine.getAdapter() != null && mine.getAdapter().getItemCount() == 1);
        JSONObject stored = server.materials().get(0);
        assertEquals(topicId, stored.getLong("tp"));
    }

    /** Opens the upload page as the settings' upload row does (the mat_upload deep link). */
    private static MaterialUploadActivity openUploadPage(Application app) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.photoeditor.cutpaste.R.id.preference_upload_pic).performClick();
        Intent link = shadowOf(settings).getNextStartedActivity();
        Activity router = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(link).setClass(app, DeepLinkActivity.class)).setup().get();
        Intent opened = shadowOf(router).getNextStartedActivity();
        if (opened == null) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(MaterialUploadActivity.class, opened).setup().get();
    }

    /** Cancelling search mode hides the search tip row again. */
    @Test
    public void cancelledSearchHidesTheTipRow() throws Exception {
        server.addTopic(800000, 800001, "Cats", true);
        MaterialUploadActivity upload = openUploadPage(RuntimeEnvironment.getApplication());
        upload.findViewById(R.id.topic_container).performClick();
        ShadowActivity.IntentForResult topicRequest = shadowOf(upload).getNextStartedActivityForResult();
        TopicPickActivity topics = Robolectric.buildActivity(TopicPickActivity.class, topicRequest.intent).setup().get();
        ViewGroup recommended = topics.findViewById(R.id.topic_recommend_tag_flow);
        await("no topics", () -> recommended.getChildCount() == 1);
        topics.findViewById(R.id.search_box_ly).performClick();
        ((android.widget.EditText) topics.findViewById(R.id.search_text_input_edt)).setText("Ca");
        topics.findViewById(R.id.topic_search_cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, topics.findViewById(R.id.search_tip_ly).getVisibility());
    }

    /** A picked topic's own first-level id goes with the upload. */
    @Test
    public void uploadSendsThePickedTopicsFirstLevelId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server.addTopic(800000, 800001, "Cats", true);
        AccountInfo account = new AccountInfo();
        account.supaNo = "1";
        account.uid = "1";
        account.sid = "s1";
        account.save(app, true);
        File picture = new File(app.getCacheDir(), "material.jpg");
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        MaterialUploadActivity upload = openUploadPage(app);
        ((RecyclerView) upload.findViewById(R.id.select_pic_preview)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(upload).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("chooser_result_picture_list", chosen));
        upload.findViewById(R.id.topic_container).performClick();
        ShadowActivity.IntentForResult topicRequest = shadowOf(upload).getNextStartedActivityForResult();
        TopicPickActivity topics = Robolectric.buildActivity(TopicPickActivity.class, topicRequest.intent).setup().get();
        ViewGroup recommended = topics.findViewById(R.id.topic_recommend_tag_flow);
        await("no topics", () -> recommended.getChildCount() == 1);
        recommended.getChildAt(0).performClick();
        shadowOf(upload).receiveResult(topicRequest.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        upload.findViewById(R.id.upload_confirm).performClick();
        await("the upload page did not finish", upload::isFinishing);
        assertEquals(800000, server.materials().get(0).getLong("c1"));
    }
}
