package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fennomex.camera.lite.ad.AdManager;
import com.google.android.gms.ads.AdActivity;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * The launcher requests the home screen's network interstitial (position 36); the home screen
 * (MenActivity) shows it on a resume.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeInterstitialTest {

    private static StrategyStandInServer server;

    /** The strategy host is up before the app starts; only position 36's unit has a source. */
    @BeforeClass
    public static void startStrategyHost() throws Exception {
        server = new StrategyStandInServer()
                .addSource("unit-ca-splashscreenpage-native-inters", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                        "ca-app-pub-standin/start", "STARK_INTERSTITIAL");
        server.start(18606);
    }

    @AfterClass
    public static void stopStrategyHost() {
        server.stop();
    }

    /** The ad screen among the activities started since the last call, or null. */
    private static Intent adShown(Activity from) {
        Intent ad = null;
        for (Intent i = StartChain.nextStarted(from); i != null; i = StartChain.nextStarted(from)) {
            if (i.getComponent() != null && AdActivity.class.getName().equals(i.getComponent().getClassName())) {
                ad = i;
            }
        }
        return ad;
    }

    @Test
    public void launcherLoadsTheInterstitialTheHomeScreenShowsOnResume() throws Exception {
        Activity home = StartChain.launchToHome();
        assertEquals(StartChain.HOME, home.getClass().getName());
        AdManager manager = AdManager.getInstance(home);
        Intent ad = adShown(home);
        if (ad == null) {
            for (int i = 0; i < 400 && !manager.hasCachedAd(36); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertTrue("no interstitial loaded for position 36", manager.hasCachedAd(36));
        }
        // The home screen shows its result ad on about half of its resumes.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = 0; i < 40 && ad == null; i++) {
            instrumentation.callActivityOnPause(home);
            instrumentation.callActivityOnResume(home);
            ShadowLooper.idleMainLooper();
            ad = adShown(home);
        }
        assertNotNull("the home screen showed no network interstitial (position 36)", ad);
    }
}
