package org.galvalor.stark;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.activites.HomeActivity;
import com.fennomex.camera.lite.ad.AdManager;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * The consent broadcast (the user agreed to personalised ads) reaches the ad SDK's consent
 * receiver, and the home screen's interstitial, loaded from AppLovin, hands the consent to the
 * network.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {

    private static StrategyStandInServer server;

    /** The strategy host is up before the app starts: the SDK asks it for the placements' sources. */
    @BeforeClass
    public static void startStrategyHost() throws Exception {
        server = new StrategyStandInServer()
                .addSource("unit-ho-se-en-inters", 1, "org.galvalor.stark.applovin.adapter.AppLovinInterstitial",
                        "zone-home", "STARK_INTERSTITIAL");
        server.start(18606);
    }

    @AfterClass
    public static void stopStrategyHost() {
        server.stop();
    }

    @Test
    public void consentBroadcastReachesTheAdapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));

        app.sendBroadcast(new Intent("fantasy.google.ad.agree")
                .putExtra("extra_dataid", "MDS_2001").putExtra("extra_status", 1));
        ShadowLooper.idleMainLooper();

        AppStarter.launch(new Intent(app, HomeActivity.class));
        AdManager manager = AdManager.getInstance(app);
        for (int i = 0; i < 400 && !manager.hasCachedAd(47); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("the home screen got no AppLovin ad", manager.hasCachedAd(47));
        assertTrue("the consent did not reach AppLovin", AppLovinPrivacySettings.hasUserConsent(app));
    }
}
