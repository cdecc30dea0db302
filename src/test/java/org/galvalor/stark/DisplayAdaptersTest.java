package org.galvalor.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.AdResponse;
import org.galvalor.stark.openapi.RewardedAd;
import org.galvalor.stark.openapi.RewardedAdListener;
import org.galvalor.stark.openapi.StarkParameter;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * A display.io source of the strategy loads through the Display adapter: with the app key in the
 * manifest meta-data the SDK starts on the current activity, the placement's ad request comes back
 * through the bundled request and waterfall, and showing opens the SDK's ad screen. Without an
 * activity the SDK can't start and the load fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayAdaptersTest {

    @Test
    public void displayInterstitialStartsTheSdkLoadsAndShows() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-dio", 1, "org.galvalor.stark.display.adapter.DisplayInterstitial", "dio-placement-1", "STARK_INTERSTITIAL");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
            if (info.metaData == null) {
                info.metaData = new Bundle();
            }
            info.metaData.putString("com.display.io.appkey", "standin-app");
            StarkSdk.init(app, new AdResponse.Builder()
                    .setProvider(new StarkParameter.Builder().setAppId("standin").setAppVersionName("1.0.0").build())
                    .setRequestId("start")
                    .build(), app.getPackageName());
            StarkSdk.addListeners(
                    new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL, "CCC-Test-Dio", "unit-dio").setCount(1).build());

            // No current activity: the SDK can't start and the placement gets no ad.
            Result none = load(app);
            assertNotNull(none.failed);
            assertEquals(null, none.loaded);

            Activity current = Robolectric.buildActivity(Activity.class).setup().get();
            ActivityLifecycleRegistry.getInstance(app).setCurrentActivity(current);
            Result result = load(app);
            assertEquals(null, result.failed);
            assertNotNull("no display.io interstitial", result.loaded);
            result.loaded.show();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("showing opened no screen", started);
            assertEquals("io.display.sdk.DioActivity", started.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    static class Result {
        RewardedAd loaded;
        ErrorCode failed;
    }

    private static Result load(Application app) throws Exception {
        final Result result = new Result();
        RewardedAd ad = new RewardedAd.Builder(app, "CCC-Test-Dio", "unit-dio").build();
        ad.setLoadListener(new RewardedAdListener() {
            @Override
            public void onAdLoaded(RewardedAd a) {
                result.loaded = a;
            }

            @Override
            public void onAdFailed(ErrorCode errorCode) {
                result.failed = errorCode;
            }
        });
        ad.load();
        for (int i = 0; i < 200 && result.loaded == null && result.failed == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return result;
    }
}
