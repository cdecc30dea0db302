package com.fennomex.camera.lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.fennomex.camera.lite.activites.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.cache2.CacheKeys;
import org.galvalor.stark.openapi.AdCachePool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * Unlocking the screen while the home screen runs ticks the splash SDK's monitors,
 * which load the splash native and interstitial of the units splash_ads_pos.prop names into the
 * pools the splash registered at the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashMonitorAdsTest {

    @Test
    public void unlockLoadsTheSplashAds() throws Exception {
        StrategyStandInServer server = splashUnitsServer();
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity home = AppStarter.launch(new Intent(app, HomeActivity.class));
            AdCachePoolManager pools = AdCachePoolManager.getInstance(app);
            AdPool natives = pools.getAdPool(CacheKeys.buildCacheKey(AdCachePool.AD_CACHE_POOL_NATIVE, "unit-ca-splash-s"));
            AdPool inters = pools.getAdPool(CacheKeys.buildCacheKey(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "unit-ca-splash-inters"));
            assertNotNull("no pool for the splash native", natives);
            assertNotNull("no pool for the splash interstitial", inters);

            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            for (int i = 0; i < 400 && !(natives.size() > 0 && inters.size() > 0); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertTrue("no splash native after the unlock", natives.size() > 0);
            assertTrue("no splash interstitial after the unlock", inters.size() > 0);
            assertFalse(home.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** The strategy stand-in serving the two splash units that splash_ads_pos.prop names. */
    static StrategyStandInServer splashUnitsServer() {
        return new StrategyStandInServer()
                .addSource("unit-ca-splash-s", 1, "org.galvalor.stark.admob.adapter.AdmobNative",
                        "ca-app-pub-standin/splash", "STARK_NATIVE")
                .addSource("unit-ca-splash-inters", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                        "ca-app-pub-standin/splash-inters", "STARK_INTERSTITIAL");
    }
}
