package com.fennomex.camera.lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.fennomex.camera.lite.credit.CreditPlacement;

import java.time.Duration;

import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.CacheKeys;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.StarkEventsReporter;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Under the real MainApplication: onCreate starts the ad SDK with the pools of the app's
 * placements (before the first screen asks for an ad), and the deferred start two seconds later
 * registers the events reporter and preloads the full-screen placements from the strategy host.
 */
@RunWith(RobolectricTestRunner.class)
public class StarkStartupTest {

    @Test
    public void startUpInitialisesTheSdkAndTheDeferredStartPreloadsItsPlacements() throws Exception {
        String reward = CreditPlacement.CREDIT_HOME_REWARD_VIDEO_AD.getAdUnitId();
        StrategyStandInServer server = new StrategyStandInServer()
                .addSource("unit-ca-editres-inter", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                        "ca-app-pub-standin/editres", "STARK_INTERSTITIAL")
                .addSource(reward, 1, "org.galvalor.stark.admob.adapter.AdmobRewardAd",
                        "ca-app-pub-standin/reward", "STARK_REWARD");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            assertEquals("com.fennomex.camera.lite.MainApplication", app.getClass().getName());
            assertTrue("the SDK was not started", StarkSdk.isInitialized());
            AdCachePoolManager pools = AdCachePoolManager.getInstance(app);
            assertNotNull("no pool for the editor-save interstitial",
                    pools.getAdPool(CacheKeys.buildCacheKey(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "unit-ca-editres-inter")));
            assertNotNull("no pool for the coin screen's rewarded video",
                    pools.getAdPool(CacheKeys.buildCacheKey(AdCachePool.AD_CACHE_POOL_REWARD, reward)));
            assertFalse(StarkEventsReporter.hasInitReporter());
            assertTrue(server.requests().isEmpty());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            assertTrue(StarkEventsReporter.hasInitReporter());
            for (int i = 0; i < 400 && !(StarkSdk.hasInterstitialCache("unit-ca-editres-inter") && StarkSdk.hasRewardCache(reward)); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue("the editor-save interstitial was not preloaded", StarkSdk.hasInterstitialCache("unit-ca-editres-inter"));
            assertTrue("the coin screen's video was not preloaded", StarkSdk.hasRewardCache(reward));
        } finally {
            server.stop();
        }
    }
}
