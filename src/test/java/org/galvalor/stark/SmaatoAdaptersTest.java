package org.galvalor.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.galvalor.stark.core.ErrorCode;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * Smaato sources of the strategy (numeric ad space ids) load through the Smaato adapters on the
 * bundled SOMA multi-format interstitial: the interstitial opens the SDK's ad screen, the medium
 * rectangle comes as a banner-style native ad; a source whose id is not a number gets no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SmaatoAdaptersTest {

    @Test
    public void smaatoInterstitialAndBannerLoad() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-smi", 1, "org.galvalor.stark.smaato.adapter.SmaatoInterstitial", "130001", "STARK_INTERSTITIAL");
        server.addSource("unit-smb", 1, "org.galvalor.stark.smaato.adapter.SmaatoBanner", "130002", "STARK_NATIVE");
        server.addSource("unit-smx", 1, "org.galvalor.stark.smaato.adapter.SmaatoInterstitial", "not-a-number", "STARK_INTERSTITIAL");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "CCC-Test-Smi", "unit-smi").setCount(1).build(),
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_NATIVE, "CCC-Test-Smb", "unit-smb").setCount(1).build(),
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "CCC-Test-Smx", "unit-smx").setCount(1).build());

            final RewardedAd[] inter = {null};
            final NativeAd2[] banner = {null};
            final ErrorCode[] failed = {null};
            RewardedAd ad = new RewardedAd.Builder(app, "CCC-Test-Smi", "unit-smi").build();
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
            assertNotNull("no Smaato interstitial", inter[0]);
            inter[0].show();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("showing opened no screen", started);
            assertEquals("com.smaato.soma.interstitial.InterstitialActivity", started.getComponent().getClassName());

            NativeAdLoader loader = new NativeAdLoader.Builder(app, "CCC-Test-Smb", "unit-smb").build();
            loader.loadWithListener(new NativeAdListListener() {
                @Override
                public void onAdLoaded(NativeAd2 a) {
                    banner[0] = a;
                }

                @Override
                public void onAdFailed(ErrorCode errorCode) {
                    failed[0] = errorCode;
                }
            });
            loader.load();
            waitFor(() -> banner[0] != null || failed[0] != null);
            assertEquals(null, failed[0]);
            assertNotNull("no Smaato banner", banner[0]);
            assertTrue(banner[0].isBanner());

            // A placement id that is not a number sets no ad space: SOMA answers with an error and
            // the placement gets no ad.
            failed[0] = null;
            final RewardedAd[] none = {null};
            RewardedAd noSpace = new RewardedAd.Builder(app, "CCC-Test-Smx", "unit-smx").build();
            noSpace.setLoadListener(new RewardedAdListener() {
                @Override
                public void onAdLoaded(RewardedAd a) {
                    none[0] = a;
                }

                @Override
                public void onAdFailed(ErrorCode errorCode) {
                    failed[0] = errorCode;
                }
            });
            noSpace.load();
            waitFor(() -> none[0] != null || failed[0] != null);
            assertNotNull("a Smaato ad without an ad space did not fail", failed[0]);
            assertEquals(null, none[0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void adScreenTurnedStillReportsClickAndClose() {
        Application app = RuntimeEnvironment.getApplication();
        final java.util.List<String> events = new java.util.ArrayList<>();
        com.smaato.soma.interstitial.InterstitialActivity.show(app, new com.smaato.soma.interstitial.InterstitialActivity.Session() {
            @Override
            public void onOpened() {
                events.add("opened");
            }

            @Override
            public void onClicked() {
                events.add("clicked");
            }

            @Override
            public void onClosed() {
                events.add("closed");
            }
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.smaato.soma.interstitial.InterstitialActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.smaato.soma.interstitial.InterstitialActivity.class, started).setup();
        // the device is turned while the ad shows: the screen is built again
        screen.recreate();
        android.view.ViewGroup root = (android.view.ViewGroup) screen.get().findViewById(android.R.id.content);
        android.view.ViewGroup frame = (android.view.ViewGroup) root.getChildAt(0);
        frame.getChildAt(0).performClick();
        frame.getChildAt(1).performClick();
        screen.pause().stop().destroy();
        assertEquals(java.util.Arrays.asList("opened", "clicked", "closed"), events);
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
