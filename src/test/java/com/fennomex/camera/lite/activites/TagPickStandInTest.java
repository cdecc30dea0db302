package com.fennomex.camera.lite.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.R;
import com.fennomex.camera.lite.square.bean.Mission;
import com.l.camera.lite.business.tag.TagBean;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StoreServer;

/**
 * The tag picker, opened by the share page's publish button for a picture made
 * for a mission, shows the tag server's recommended tags, searches as the user types, and returns
 * the picked tag to the share page.
 */
@RunWith(RobolectricTestRunner.class)
public class TagPickStandInTest {
    private StoreServer server;

    @Before
    public void start() throws Exception {
        server = new StoreServer(Files.createTempDirectory("tags").toFile());
        server.start();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cloud_config");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
            out.write(("tag.host=" + server.getBaseUrl() + "\n").getBytes("UTF-8"));
        }
    }

    @After
    public void stop() {
        server.stop();
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void recommendsSearchesAndReturnsThePickedTag() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tagged.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Mission mission = new Mission();
        mission.id = 42;
        mission.name = "Summer";
        Intent share = CommonShareActivity.createIntent(RuntimeEnvironment.getApplication(), picture.getPath(), null,
                "cuteditov_edit_page", "7", 0).putExtra(CommonShareActivity.EXTRA_MISSION, mission);
        CommonShareActivity opener = Robolectric.buildActivity(CommonShareActivity.class, share).setup().get();
        opener.findViewById(com.photoeditor.cutpaste.R.id.publish_moment_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(opener).getNextStartedActivityForResult();
        assertEquals(TagPickActivity.class.getName(), request.intent.getComponent().getClassName());
        ActivityController<TagPickActivity> controller = Robolectric.buildActivity(TagPickActivity.class, request.intent).setup();
        TagPickActivity picker = controller.get();

        ViewGroup recommended = picker.findViewById(R.id.topic_recommend_tag_flow);
        await("no recommended tags", () -> recommended.getChildCount() == 10);

        picker.findViewById(R.id.search_text_input_edt).performClick();
        ((EditText) picker.findViewById(R.id.search_text_input_edt)).setText("ca");
        RecyclerView results = picker.findViewById(R.id.tag_search_result_rv);
        // "cat" is the one tag of the server that holds "ca" (after the 500 ms typing delay)
        await("no search result", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1;
        });
        results.getChildAt(0).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertNotNull(result);
        assertEquals("cat", ((TagBean) result.getSerializableExtra(TagPickActivity.EXTRA_TAG)).getName());
    }
}
