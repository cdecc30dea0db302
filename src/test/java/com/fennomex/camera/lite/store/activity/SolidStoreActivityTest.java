package com.fennomex.camera.lite.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.StickerConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StoreServer;

/** The store screen opens and shows one page per first-level category of the store server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SolidStoreActivityTest {

    static void write(File dir, String name, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    @Test
    public void storeScreenShowsTheServersCategories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreServer server = new StoreServer(Files.createTempDirectory("store").toFile());
        server.start();
        try {
            File dir = new File(app.getFilesDir(), "cloud_config");
            dir.mkdirs();
            write(dir, "camera_common_host.prop", "cut.store.host=" + server.getBaseUrl() + "\n");
            write(dir, "camera_solid_store.prop", "path.ace.m.classify.tree.list=ace/m/classify/tree/list\n"
                    + "path.ace.m.material.list=ace/m/material/list\npath.ace.m.third.classify.list=ace/m/third/classify/list\n");
            CreditManager.instance.init(app, null);
            // What the app's start-up (StoreInit) sets: the hook that adds the client's info to each
            // request, and the statistics sink.
            StickerConfig.getInstance(app).setListener(json -> json.put("clientTest", 1)).setConfig(new LogForwarder());
            Intent intent = new Intent(app, SolidStoreActivity.class).putExtra("from_source", "home_page");
            SolidStoreActivity activity = Robolectric.buildActivity(SolidStoreActivity.class, intent).setup().get();
            assertNotNull(SolidStoreActivity.getSearchBox(activity));
            ViewPager pager = activity.findViewById(R.id.store_view_pager);
            for (int i = 0; i < 100 && pager.getAdapter() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(pager.getAdapter());
            assertEquals(SolidStoreActivity.getCategoryList(activity).size(), pager.getAdapter().getCount());
            assertEquals(3, pager.getAdapter().getCount());
        } finally {
            server.stop();
        }
    }
}
