package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennomex.camera.lite.activites.HomeActivity;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.ui.widget.CoinsPresentDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.promotion.PromotionManager;

import org.dorravio.library.RemoteConfig;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ConfigStandInServer;
import stubserver.PromotionServer;

/**
 * The home screen's promotions: the home screen preloads placement 4 from the promotion server
 * (stand-in) and, a second after it opens, shows its promotion dialog, unless it has a coin prompt
 * to make (HomePromotionDialog.shouldShow): the first opening gives a new user the start coins
 * instead, and a user at or below the coin threshold (cloud config "credit_threshold") is offered
 * coins. With the threshold below the start coins, the next opening shows the server's promotion.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionDialogTest {
    private static ConfigStandInServer config;

    /** The cloud config is up before the app starts: its start-up fetches it. */
    @BeforeClass
    public static void startConfig() throws Exception {
        config = new ConfigStandInServer();
        config.putAttribute("credit", "credit_threshold", "50");
        config.start(18605);
    }

    @AfterClass
    public static void stopConfig() {
        config.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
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
            for (int i = 0; i < 200 && RemoteConfig.getInt("credit_threshold", 0) != 50; i++) {
                Thread.sleep(25);
            }
            assertEquals(50, RemoteConfig.getInt("credit_threshold", 0));

            // The first opening: the start coins, and no promotion.
            ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
            AppStarter.idle();
            assertTrue(ShadowDialog.getLatestDialog() instanceof CoinsPresentDialog);
            assertTrue(CreditManager2.getCreditAmount() > 50);
            first.pause().stop().destroy();

            // The next opening asks for placement 4 and shows its promotion a second later.
            ShadowDialog.reset();
            AppStarter.launch(new Intent(app, HomeActivity.class));
            for (int i = 0; i < 200 && PromotionManager.INSTANCE.getPromotions(4, app).isEmpty(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            boolean asked = false;
            for (JSONObject request : server.requests()) {
                asked |= "4".equals(request.optString("type"));
            }
            assertTrue("the home screen did not ask for placement 4", asked);
            assertEquals(1, PromotionManager.INSTANCE.getPromotions(4, app).size());
            AppStarter.idle();
            int contentId = app.getResources().getIdentifier("tv_content", "id", app.getPackageName());
            Dialog dialog = null;
            for (int i = 0; i < 200 && dialog == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    if (shown.findViewById(contentId) != null) {
                        dialog = shown;
                    }
                }
            }
            assertNotNull("no promotion dialog", dialog);
            assertTrue(dialog.isShowing());
            TextView content = dialog.findViewById(contentId);
            assertEquals("New frames for your photos", content.getText().toString());
            // the banner, its words and the close each show on the screen; the close closes it
            ShadowLooper.idleMainLooper();
            EditTaps.assertShownApart(dialog.getWindow().getDecorView(), com.photoeditor.cutpaste.R.id.iv,
                    contentId, com.photoeditor.cutpaste.R.id.close_btn);
            View banner = dialog.findViewById(com.photoeditor.cutpaste.R.id.iv);
            assertTrue("the banner is " + banner.getHeight() + " px high", banner.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
            EditTaps.touch(dialog.findViewById(com.photoeditor.cutpaste.R.id.close_btn));
            assertFalse(dialog.isShowing());
        } finally {
            server.stop();
        }
    }
}
