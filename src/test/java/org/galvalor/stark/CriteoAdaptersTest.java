package org.galvalor.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import java.lang.reflect.Field;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdListListener;
import org.galvalor.stark.openapi.NativeAdLoader;
import org.galvalor.stark.openapi.RewardedAd;
import org.galvalor.stark.openapi.RewardedAdListener;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * Criteo sources of the strategy load through the Criteo adapters on the bundled Criteo SDK: the
 * banner comes as a banner-style native ad, the interstitial shows over the current activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CriteoAdaptersTest {

    @Test
    public void criteoBannerAndInterstitialLoad() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-crb", 1, "org.galvalor.stark.criteo.adapter.CriteoBanner", "criteo-banner", "STARK_NATIVE");
        server.addSource("unit-cri", 1, "org.galvalor.stark.criteo.adapter.CriteoInterstitial", "criteo-inter", "STARK_INTERSTITIAL");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_NATIVE, "CCC-Test-Crb", "unit-crb").setCount(1).build(),
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "CCC-Test-Cri", "unit-cri").setCount(1).build());

            final NativeAd2[] banner = {null};
            final Object[] failed = {null};
            NativeAdLoader loader = new NativeAdLoader.Builder(app, "CCC-Test-Crb", "unit-crb").build();
            loader.loadWithListener(new NativeAdListListener() {
                @Override
                public void onAdLoaded(NativeAd2 ad) {
                    banner[0] = ad;
                }

                @Override
                public void onAdFailed(ErrorCode errorCode) {
                    failed[0] = errorCode;
                }
            });
            loader.load();
            waitFor(() -> banner[0] != null || failed[0] != null);
            assertEquals(null, failed[0]);
            assertNotNull("no Criteo banner", banner[0]);
            assertTrue(banner[0].isBanner());

            // The interstitial shows over the activity the SDK tracks as current.
            Activity current = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityLifecycleRegistry.getInstance(app).setCurrentActivity(current);
            final RewardedAd[] inter = {null};
            RewardedAd ad = new RewardedAd.Builder(app, "CCC-Test-Cri", "unit-cri").build();
            ad.setLoadListener(new RewardedAdListener() {
                @Override
                public void onAdLoaded(RewardedAd a) {
                    inter[0] = a;
                }

                @Override
                public void onAdFailed(ErrorCode errorCode) {
                    failed[0] = errorCode;
                }
            });
            ad.load();
            waitFor(() -> inter[0] != null || failed[0] != null);
            assertEquals(null, failed[0]);
            assertNotNull("no Criteo interstitial", inter[0]);
            inter[0].show();
            ShadowLooper.idleMainLooper();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertNotNull("the interstitial did not show", shown);
            assertTrue(shown.isShowing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void criteoInterstitialFailsWithoutACurrentActivity() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-cri-none", 1, "org.galvalor.stark.criteo.adapter.CriteoInterstitial", "criteo-inter", "STARK_INTERSTITIAL");
        server.start(18606);
        try {
            // The registry outlives a test case; drop the activity an earlier case left current.
            Field registry = ActivityLifecycleRegistry.class.getDeclaredField("instance");
            registry.setAccessible(true);
            registry.set(null, null);
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL,
                    "CCC-Test-Cri-None", "unit-cri-none").setCount(1).build());

            // No activity has been resumed, so the interstitial has nothing to show over: the
            // load ends in a failure instead of waiting out the source timeout.
            final Object[] result = {null};
            RewardedAd ad = new RewardedAd.Builder(app, "CCC-Test-Cri-None", "unit-cri-none").build();
            ad.setLoadListener(new RewardedAdListener() {
                @Override
                public void onAdLoaded(RewardedAd a) {
                    result[0] = a;
                }

                @Override
                public void onAdFailed(ErrorCode errorCode) {
                    result[0] = errorCode;
                }
            });
            ad.load();
            waitFor(() -> result[0] != null);
            assertTrue("the load did not fail: " + result[0], result[0] instanceof ErrorCode);
        } finally {
            server.stop();
        }
    }

    interface Check {
        boolean done();
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 200 && !check.done(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
