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

/**
 * Native placements whose strategy names the AdMob and Facebook native sources load the stand-in
 * networks' native ads through their adapters, with the texts the networks gave.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkNativeAdaptersTest {

    @Test
    public void admobAndFacebookNativesLoad() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-abn", 1, "org.galvalor.stark.admob.adapter.AdmobNative",
                "ca-app-pub-standin/native", "STARK_NATIVE");
        server.addSource("unit-fbn", 1, "org.galvalor.stark.facebook.adapter.FacebookNative",
                "fb-native-1", "STARK_NATIVE");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            StarkSdk.addListeners(
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_NATIVE, "CCC-Test-Abn", "unit-abn").setCount(1).build(),
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_NATIVE, "CCC-Test-Fbn", "unit-fbn").setCount(1).build());

            NativeAd2 admob = load(app, "CCC-Test-Abn", "unit-abn");
            assertEquals("Ad", admob.getTitle());
            NativeAd2 facebook = load(app, "CCC-Test-Fbn", "unit-fbn");
            assertEquals("Ad", facebook.getTitle());
            assertEquals("Open", facebook.getCallToAction());
        } finally {
            server.stop();
        }
    }

    private static NativeAd2 load(Application app, String placement, String unit) throws Exception {
        final NativeAd2[] loaded = {null};
        final ErrorCode[] failed = {null};
        NativeAdLoader loader = new NativeAdLoader.Builder(app, placement, unit).build();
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
        assertEquals(placement, null, failed[0]);
        assertNotNull(placement + " got no ad", loaded[0]);
        return loaded[0];
    }
}
