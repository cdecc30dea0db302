package org.galvalor.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdListListener;
import org.galvalor.stark.openapi.NativeAdLoader;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/** A MoPub native source of the strategy loads through the MoPub native adapter the registry names. */
@RunWith(RobolectricTestRunner.class)
public class MopubNativeAdapterTest {

    @Test
    public void mopubNativeLoads() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-mpn", 1, "org.galvalor.stark.mopub.adapter.MopubNative", "mopub-native-1", "STARK_NATIVE");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_NATIVE, "CCC-Test-Mpn", "unit-mpn").setCount(1).build());

            final NativeAd2[] loaded = {null};
            final ErrorCode[] failed = {null};
            NativeAdLoader loader = new NativeAdLoader.Builder(app, "CCC-Test-Mpn", "unit-mpn").build();
            loader.loadWithListener(new NativeAdListListener() {
                @Override
                public void onAdLoaded(NativeAd2 ad) {
                    loaded[0] = ad;
                }

                @Override
                public void onAdFailed(ErrorCode errorCode) {
                    failed[0] = errorCode;
                }
            });
            loader.load();
            for (int i = 0; i < 200 && loaded[0] == null && failed[0] == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(null, failed[0]);
            assertNotNull("no MoPub native ad", loaded[0]);
            assertEquals("Ad for mopub-native-1", loaded[0].getTitle());
            assertEquals("Open", loaded[0].getCallToAction());
        } finally {
            server.stop();
        }
    }
}
