package org.galvalor.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.RewardedAd;
import org.galvalor.stark.openapi.RewardedAdListener;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * The strategy server hands each placement a source of another ad network: the SDK loads it
 * through that network's adapter on its stand-in SDK, and showing the ad opens that network's
 * ad screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkAdaptersTest {

    @Test
    public void facebookAppLovinAndInneractiveInterstitialsLoadAndShow() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-fb", 1, "org.galvalor.stark.facebook.adapter.FacebookInterstitial",
                "fb-placement-1", "STARK_INTERSTITIAL");
        server.addSource("unit-al", 1, "org.galvalor.stark.applovin.adapter.AppLovinInterstitial",
                "al-zone-1", "STARK_INTERSTITIAL");
        server.addSource("unit-ia", 1, "org.galvalor.stark.inneractive.adapter.InnerActiveInterstitial",
                "ia-spot-1", "STARK_INTERSTITIAL");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The app was updated after its install: the requests report the first install time.
            PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
            info.firstInstallTime = 1000L;
            info.lastUpdateTime = 2000L;
            StarkSdk.addListeners(
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "CCC-Test-Fb", "unit-fb").setCount(1).build(),
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "CCC-Test-Al", "unit-al").setCount(1).build(),
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "CCC-Test-Ia", "unit-ia").setCount(1).build());

            showLoaded(app, load(app, "CCC-Test-Fb", "unit-fb"), "com.facebook.ads.AudienceNetworkActivity");
            showLoaded(app, load(app, "CCC-Test-Al", "unit-al"), "com.applovin.adview.AppLovinInterstitialActivity");
            showLoaded(app, load(app, "CCC-Test-Ia", "unit-ia"), "com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
            assertEquals(3, server.requests().size());
            assertEquals("1000", server.requests().get(0).getJSONObject("device").getString("installTime"));
        } finally {
            server.stop();
        }
    }

    private static RewardedAd load(Application app, String placement, String unit) throws Exception {
        final RewardedAd[] loaded = {null};
        final ErrorCode[] failed = {null};
        RewardedAd ad = new RewardedAd.Builder(app, placement, unit).build();
        ad.setLoadListener(new RewardedAdListener() {
            @Override
            public void onAdLoaded(RewardedAd a) {
                loaded[0] = a;
            }

            @Override
            public void onAdFailed(ErrorCode errorCode) {
                failed[0] = errorCode;
            }
        });
        ad.load();
        for (int i = 0; i < 200 && loaded[0] == null && failed[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(placement, null, failed[0]);
        assertNotNull(placement + " got no ad", loaded[0]);
        return loaded[0];
    }

    private static void showLoaded(Application app, RewardedAd ad, String screen) {
        ad.show();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("showing opened no screen", started);
        assertEquals(screen, started.getComponent().getClassName());
    }
}
