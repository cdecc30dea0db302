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

import static org.robolectric.Shadows.shadowOf;

/**
 * Under the real MainApplication: the ad SDK is not started by onCreate itself but by the deferred
 * start two seconds later, which registers the pools of the app's placements and the events
 * reporter.
 */
@RunWith(RobolectricTestRunner.class)
public class StarkStartupTest {

    @Test
    public void deferredStartInitialisesTheSdkWithThePlacementPools() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.fennomex.camera.lite.MainApplication", app.getClass().getName());
        assertFalse(StarkSdk.isInitialized());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue("the SDK was not started", StarkSdk.isInitialized());
        assertTrue(StarkEventsReporter.hasInitReporter());
        AdCachePoolManager pools = AdCachePoolManager.getInstance(app);
        assertNotNull("no pool for the editor-save interstitial",
                pools.getAdPool(CacheKeys.buildCacheKey(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "unit-ca-editres-inter")));
        assertNotNull("no pool for the coin screen's rewarded video",
                pools.getAdPool(CacheKeys.buildCacheKey(AdCachePool.AD_CACHE_POOL_REWARD,
                        CreditPlacement.CREDIT_HOME_REWARD_VIDEO_AD.getAdUnitId())));
    }
}
