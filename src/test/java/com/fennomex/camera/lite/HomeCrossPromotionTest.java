package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import com.nortetro.interstitial.CpInterstitialActivity;

import stubserver.HouseAdServer;

/**
 * The home screen's interstitial on resume: with no network interstitial cached, the home screen
 * shows the cross-promotion interstitial of the "home" placement from the house-ad server, with
 * its store listing and a carousel of its screenshots.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCrossPromotionTest {
    private HouseAdServer server;

    @After
    public void tearDown() {
        System.clearProperty("house.ad.url");
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void homeShowsTheHouseInterstitial() throws Exception {
        serveHomeCampaign();
        Application app = RuntimeEnvironment.getApplication();

        Activity home = StartChain.launchToHome();
        Intent opened = null;
        // The home screen offers its interstitial on about every second resume.
        for (int i = 0; i < 40 && opened == null; i++) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
            for (int j = 0; j < 40 && opened == null; j++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                opened = nextInterstitial(app);
            }
        }
        assertNotNull("no house interstitial", opened);
        Map<String, String> request = server.requests().stream().filter(r -> "home".equals(r.get("p"))).findFirst().get();
        assertEquals(app.getPackageName(), request.get("id"));

        Activity interstitial = AppStarter.launch(opened);
        TextView title = (TextView) StartChain.find(interstitial, "tv_title");
        assertEquals("Promoted Camera", title.getText().toString());
        assertEquals("Get it", ((TextView) StartChain.find(interstitial, "tv_cta")).getText().toString());
        ViewPager screenshots = (ViewPager) StartChain.find(interstitial, "vp_screenshots");
        assertEquals(2, screenshots.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) StartChain.find(interstitial, "layout_indicator")).getChildCount());
    }

    /**
     * The screenshot carousel opens on its second page; its first auto-advance 3.5 s later moves on.
     * (JUnit's default order runs this after homeShowsTheHouseInterstitial, which needs the JVM's
     * first app start.)
     */
    @Test
    public void carouselAdvancesToTheNextPage() throws Exception {
        serveHomeCampaign();
        Application app = RuntimeEnvironment.getApplication();

        Intent opened = new Intent(app, CpInterstitialActivity.class).putExtra("placement", "home");

        ActivityController<CpInterstitialActivity> controller =
                Robolectric.buildActivity(CpInterstitialActivity.class, opened).setup();
        try {
            ViewPager screenshots = awaitScreenshots(controller);
            assertNotNull("no screenshots", screenshots);
            assertEquals(1, screenshots.getCurrentItem());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
            assertEquals(0, screenshots.getCurrentItem());
        } finally {
            controller.destroy();
        }
    }

    /**
     * After a rotation the fragment manager brings the carousel's pages back by itself; a tap on
     * the shown screenshot still opens the promoted app's store page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void rotatedCarouselScreenshotOpensTheStore() throws Exception {
        serveHomeCampaign();
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = new Intent(app, CpInterstitialActivity.class).putExtra("placement", "home");

        ActivityController<CpInterstitialActivity> controller =
                Robolectric.buildActivity(CpInterstitialActivity.class, opened).setup();
        try {
            assertNotNull("no screenshots", awaitScreenshots(controller));
            controller.recreate();
            ViewPager screenshots = awaitScreenshots(controller);
            assertNotNull("no screenshots after the rotation", screenshots);
            View shown = null;
            for (int i = 0; i < screenshots.getChildCount(); i++) {
                int[] at = new int[2];
                screenshots.getChildAt(i).getLocationInWindow(at);
                if (at[0] >= 0 && at[0] < screenshots.getRootView().getWidth()) {
                    shown = screenshots.getChildAt(i).findViewById(
                            app.getResources().getIdentifier("iv_carousel", "id", app.getPackageName()));
                }
            }
            assertNotNull("no screenshot shown after the rotation", shown);
            EditTaps.touch(shown);
            Intent store = StartChain.nextStarted(controller.get());
            assertNotNull("the tap opened nothing", store);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString(), store.getDataString().contains("com.example.promoted"));
        } finally {
            controller.destroy();
        }
    }

    /** The house-ad server, with the "home" placement's campaign of two screenshots, as the app's house-ad URL. */
    private void serveHomeCampaign() throws Exception {
        server = new HouseAdServer(Files.createTempDirectory("houseads").toFile());
        server.start();
        server.addCampaign("home", new JSONObject().put("id", "com.example.promoted").put("campaignId", "c1")
                .put("interStyle", 1).put("rating", 4.5).put("active", true)
                .put("storeListing", new JSONObject().put("default", new JSONObject()
                        .put("title", "Promoted Camera").put("desc", "Frames and stickers").put("cta", "Get it")
                        .put("screenshots", new JSONArray().put(server.getBaseUrl() + "shot1.png")
                                .put(server.getBaseUrl() + "shot2.png")))));
        System.setProperty("house.ad.url", server.getCampaignsUrl());
    }

    /** The carousel once the interstitial has loaded its campaign, or null after 5 s. */
    private static ViewPager awaitScreenshots(ActivityController<CpInterstitialActivity> controller) throws InterruptedException {
        for (int i = 0; i < 100 && StartChain.find(controller.get(), "vp_screenshots") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (ViewPager) StartChain.find(controller.get(), "vp_screenshots");
    }

    private static Intent nextInterstitial(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null
                    && "com.nortetro.interstitial.CpInterstitialActivity".equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }
}
