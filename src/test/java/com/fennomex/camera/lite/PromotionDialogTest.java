package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.fennomex.camera.lite.widget.HomePromotionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.promotion.PromotionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.PromotionServer;

/**
 * The home screen's promotions: the home screen preloads placement 4 from the promotion server
 * (stand-in), and its promotion dialog then shows the promotion the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionDialogTest {

    @Test
    public void homePromotionDialogShowsTheServersPromotion() throws Exception {
        PromotionServer server = new PromotionServer(Files.createTempDirectory("promo").toFile());
        long now = System.currentTimeMillis() / 1000;
        server.addPromotion(4, new JSONObject().put("bannerActivityId", 7).put("title", "Summer frames")
                .put("des", "New frames for your photos").put("operationType", 1).put("link", "")
                .put("publishStart", now - 3600).put("publishEnd", now + 3600));
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            File dir = new File(app.getFilesDir(), "cloud_config");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "camera_common_host.prop"))) {
                out.write(("promotion.host=" + server.getBaseUrl() + "\n").getBytes("UTF-8"));
            }
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();

            PromotionManager.INSTANCE.preloadPromotion(4, home);
            for (int i = 0; i < 200 && PromotionManager.INSTANCE.getPromotions(4, app).isEmpty(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(1, server.requests().size());
            assertEquals("4", server.requests().get(0).optString("type"));
            assertEquals(1, PromotionManager.INSTANCE.getPromotions(4, app).size());

            HomePromotionDialog.showIfEligible(home);
            Dialog dialog = null;
            for (int i = 0; i < 200 && dialog == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                dialog = ShadowDialog.getLatestDialog();
            }
            assertNotNull("no promotion dialog", dialog);
            assertTrue(dialog.isShowing());
            TextView content = dialog.findViewById(app.getResources().getIdentifier("tv_content", "id", app.getPackageName()));
            assertEquals("New frames for your photos", content.getText().toString());
        } finally {
            server.stop();
        }
    }
}
