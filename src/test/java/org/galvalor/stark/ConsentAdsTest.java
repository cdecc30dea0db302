package org.galvalor.stark;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.fennomex.camera.lite.ad.AdConfigManager;
import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.ad.StarkStartup;
import com.fennomex.camera.lite.analytics.LogForwarder;

import org.dorravio.library.RemoteConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * The consent broadcast (the guide's "agree to personalised ads") reaches the ad SDK's consent
 * receiver, and the next AppLovin load hands the user's consent to the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentAdsTest {

    @Test
    public void consentBroadcastReachesTheAdapter() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer()
                .addSource("unit-ca-editres-inter", 1, "org.galvalor.stark.applovin.adapter.AppLovinInterstitial",
                        "zone-editres", "STARK_INTERSTITIAL");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            RemoteConfig.registerAttributes();
            AdConfigManager.init(app).setBaseConfig(new LogForwarder()).setCondition(() -> false).setJsonCallback(json -> { }).build();
            StarkStartup.init(app);
            assertFalse(AppLovinPrivacySettings.hasUserConsent(app));

            app.sendBroadcast(new Intent("fantasy.google.ad.agree")
                    .putExtra("extra_dataid", "MDS_2001").putExtra("extra_status", 1));
            ShadowLooper.idleMainLooper();

            AdManager manager = AdManager.getInstance(app);
            manager.loadAd(18, false);
            for (int i = 0; i < 400 && !manager.hasCachedAd(18); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue("no AppLovin ad", manager.hasCachedAd(18));
            assertTrue("the consent did not reach AppLovin", AppLovinPrivacySettings.hasUserConsent(app));
        } finally {
            server.stop();
        }
    }
}
