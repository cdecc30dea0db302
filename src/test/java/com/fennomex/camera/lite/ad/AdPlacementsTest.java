package com.fennomex.camera.lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.google.android.gms.ads.AdActivity;

import org.dorravio.library.RemoteConfig;
import org.galvalor.stark.core.ErrorCode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * The app's own ad managers on the SDK started by StarkStartup, with the strategy host and the
 * ad network as stand-ins: the editor-save interstitial (position 18) loads and shows, and the
 * daily show limit skips it (the rewarded video's coins: RewardCoinsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdPlacementsTest {
    private StrategyStandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StrategyStandInServer()
                .addSource("unit-ca-editres-inter", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                        "ca-app-pub-standin/editres", "STARK_INTERSTITIAL");
        server.start(18606);
        app = RuntimeEnvironment.getApplication();
        // The cloud config as at start-up: bundled props (assets) until fetched.
        RemoteConfig.registerAttributes();
        // What the start-up's AdInit sets: the app's event log sink and no global ad veto.
        AdConfigManager.init(app).setBaseConfig(new LogForwarder()).setCondition(() -> false).setJsonCallback(json -> { }).build();
        StarkStartup.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 400 && !check.done(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    interface Check {
        boolean done();
    }

    // One application for both steps: the SDK, its pools and the managers are process-wide.
    @Test
    public void editSaveInterstitialLoadsShowsAndRespectsTheDailyLimit() throws Exception {
        editSaveInterstitialLoadsAndShows();
        dailyShowLimitSkipsTheLoad();
    }

    private void editSaveInterstitialLoadsAndShows() throws Exception {
        final AdManager manager = AdManager.getInstance(app);
        manager.loadAd(18, false);
        waitFor(() -> manager.hasCachedAd(18));
        assertTrue("position 18 got no ad", manager.hasCachedAd(18));
        assertEquals(1, server.requests().size());

        manager.showCachedAd(18);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("showing opened no screen", started);
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());

        // The stand-in screen reports the impression, which counts against the daily limit.
        ActivityController<AdActivity> screen = Robolectric.buildActivity(AdActivity.class, started).create();
        ShadowLooper.idleMainLooper();
        assertEquals(1, AdRecordStore.getShowCount(app, 18 + AdRecordStore.countKey));
        screen.destroy();
        ShadowLooper.idleMainLooper();
    }

    private void dailyShowLimitSkipsTheLoad() throws Exception {
        // The show limit of a position defaults to 99 a day; reaching it stops further loads.
        while (AdRecordStore.getShowCount(app, 18 + AdRecordStore.countKey) < 99) {
            AdRecordStore.recordShowCount(app, 18 + AdRecordStore.countKey);
        }
        int asked = server.requests().size();
        AdManager manager = AdManager.getInstance(app);
        manager.loadAd(18, false);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("the SDK was asked despite the limit", asked, server.requests().size());
        assertFalse(manager.hasCachedAd(18));
    }

}
