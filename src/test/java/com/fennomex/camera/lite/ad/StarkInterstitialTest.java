package com.fennomex.camera.lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.ads.AdActivity;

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
 * The ad SDK fetches the unit's strategy from the stand-in strategy server, loads the AdMob
 * source through the AdMob adapter on the Google Mobile Ads stand-in, hands the interstitial to
 * the placement's listener, and showing it opens the stand-in ad screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StarkInterstitialTest {

    @Test
    public void placementLoadsAndShowsStandInInterstitial() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-inter", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                "ca-app-pub-standin/interstitial", "STARK_INTERSTITIAL");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL,
                    "CCC-Test-Inter", "unit-inter").setCount(1).build());

            final RewardedAd[] loaded = {null};
            final ErrorCode[] failed = {null};
            RewardedAd ad = new RewardedAd.Builder(app, "CCC-Test-Inter", "unit-inter").build();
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
            assertEquals(null, failed[0]);
            assertNotNull("the placement got no ad", loaded[0]);
            assertEquals(1, server.requests().size());

            loaded[0].show();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("showing opened no screen", started);
            assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
