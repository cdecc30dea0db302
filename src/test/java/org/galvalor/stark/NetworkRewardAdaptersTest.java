package org.galvalor.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.AdApi;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.AdEventListener2;
import org.galvalor.stark.openapi.AdMeta;
import org.galvalor.stark.openapi.StarkAd;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * Rewarded placements whose strategy names the Facebook or AdMob rewarded source load the
 * stand-in rewarded video through the adapter; watching it to the end (its screen closes) grants
 * the reward.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRewardAdaptersTest {

    @Test
    public void facebookAndAdmobRewardedVideosLoadShowAndReward() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-fbr", 1, "org.galvalor.stark.facebook.adapter.FacebookReward",
                "fb-reward-1", "STARK_REWARD");
        server.addSource("unit-abr", 1, "org.galvalor.stark.admob.adapter.AdmobRewardAd",
                "ca-app-pub-standin/reward", "STARK_REWARD");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_REWARD, "CCC-Test-Fbr", "unit-fbr").setCount(1).build(),
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_REWARD, "CCC-Test-Abr", "unit-abr").setCount(1).build());
            loadShowAndReward(app, "CCC-Test-Fbr", "unit-fbr", "com.facebook.ads.AudienceNetworkActivity");
            loadShowAndReward(app, "CCC-Test-Abr", "unit-abr", "com.google.android.gms.ads.AdActivity");
        } finally {
            server.stop();
        }
    }

    @Test
    public void destroyingAnotherRewardedVideoKeepsTheShownOnesReward() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-fbr-a", 1, "org.galvalor.stark.facebook.adapter.FacebookReward",
                "fb-reward-a", "STARK_REWARD");
        server.addSource("unit-fbr-b", 1, "org.galvalor.stark.facebook.adapter.FacebookReward",
                "fb-reward-b", "STARK_REWARD");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_REWARD, "CCC-Test-Fbr-A", "unit-fbr-a").setCount(1).build(),
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_REWARD, "CCC-Test-Fbr-B", "unit-fbr-b").setCount(1).build());
            StarkAd shown = load(app, "CCC-Test-Fbr-A", "unit-fbr-a");
            StarkAd other = load(app, "CCC-Test-Fbr-B", "unit-fbr-b");
            final int[] rewarded = {0};
            shown.setAdEventListener(new AdEventListener2() {
                @Override
                public void onAdLoaded(AdMeta adMeta) {
                    rewarded[0]++;
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdImpressed() {
                }

                @Override
                public void onAdClicked() {
                }
            });
            shown.show();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).create();
            ShadowLooper.idleMainLooper();
            // The other ad is let go while this one plays.
            other.destroyAd();
            screen.destroy();
            ShadowLooper.idleMainLooper();
            assertEquals(1, rewarded[0]);
        } finally {
            server.stop();
        }
    }

    private static StarkAd load(Application app, String placement, String unit) throws Exception {
        final StarkAd[] loaded = {null};
        StarkAd ad = new StarkAd.Builder(app, placement, unit).build();
        ad.loadAdWithListener(new AdApi() {
            @Override
            public void onAdLoaded(StarkAd a) {
                loaded[0] = a;
            }

            @Override
            public void onAdFailed(ErrorCode errorCode) {
            }
        });
        ad.load();
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(placement + " got no rewarded ad", loaded[0]);
        return loaded[0];
    }

    private static void loadShowAndReward(Application app, String placement, String unit, String screenName) throws Exception {
        final StarkAd[] loaded = {null};
        final ErrorCode[] failed = {null};
        StarkAd ad = new StarkAd.Builder(app, placement, unit).build();
        ad.loadAdWithListener(new AdApi() {
            @Override
            public void onAdLoaded(StarkAd a) {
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
        assertNotNull(placement + " got no rewarded ad", loaded[0]);

        final int[] rewarded = {0};
        loaded[0].setAdEventListener(new AdEventListener2() {
            @Override
            public void onAdLoaded(AdMeta adMeta) {
                rewarded[0]++;
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpressed() {
            }

            @Override
            public void onAdClicked() {
            }
        });
        loaded[0].show();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("showing opened no screen", started);
        assertEquals(screenName, started.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(screenName).asSubclass(Activity.class), started).create();
        ShadowLooper.idleMainLooper();
        screen.destroy();
        ShadowLooper.idleMainLooper();
        assertTrue(placement + ": the reward was not granted", rewarded[0] > 0);
    }
}
