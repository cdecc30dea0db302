package com.fennomex.camera.lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.fennomex.camera.lite.EditTaps;
import com.google.android.gms.ads.AdActivity;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdConfig;
import org.galvalor.stark.openapi.RewardedAd;
import org.galvalor.stark.openapi.RewardedAdListener;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import standin.StandInServer;
import standin.StrategyStandInServer;

/**
 * The ad SDK fetches the unit's strategy from the stand-in strategy server, loads the AdMob
 * source through the AdMob adapter on the Google Mobile Ads stand-in, hands the interstitial to
 * the placement's listener, and showing it opens the stand-in ad screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StarkInterstitialTest {

    /** Loads the placement's interstitial of the unit and waits for it; a failure is kept in failed[0]. */
    private static RewardedAd load(Application app, String placement, String unit, final ErrorCode[] failed)
            throws InterruptedException {
        StarkSdk.addListeners(new AdConfig.Builder(AdCachePool.AD_CACHE_POOL_INTERSTITIAL,
                placement, unit).setCount(1).build());
        final RewardedAd[] loaded = {null};
        RewardedAd ad = new RewardedAd.Builder(app, placement, unit).build();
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
        return loaded[0];
    }

    @Test
    public void placementLoadsAndShowsStandInInterstitial() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-inter", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                "ca-app-pub-standin/interstitial", "STARK_INTERSTITIAL");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            ErrorCode[] failed = {null};
            RewardedAd loaded = load(app, "CCC-Test-Inter", "unit-inter", failed);
            assertEquals(null, failed[0]);
            assertNotNull("the placement got no ad", loaded);
            assertEquals(1, server.requests().size());

            loaded.show();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("showing opened no screen", started);
            assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** The shown ad calls its view tracker, and a tap on it then calls its click tracker. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void shownAdCallsItsViewTrackerAndTappedAdItsClickTracker() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer();
        server.addSource("unit-track", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                "ca-app-pub-standin/interstitial", "STARK_INTERSTITIAL")
                .addTrackers("unit-track", "http://127.0.0.1:18647/view", "http://127.0.0.1:18647/click");
        final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
        StandInServer trackers = new StandInServer("tracking") {
            @Override
            protected String answer(String method, String path, Map<String, String> query, byte[] body) {
                hits.add(path);
                return "{}";
            }
        };
        server.start(18606);
        trackers.start(18647);
        try {
            Application app = RuntimeEnvironment.getApplication();
            RewardedAd loaded = load(app, "CCC-Test-Track", "unit-track", new ErrorCode[1]);
            assertNotNull("the placement got no ad", loaded);

            loaded.show();
            ShadowLooper.idleMainLooper();
            ActivityController<AdActivity> screen = Robolectric.buildActivity(AdActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            awaitTrackers();
            assertEquals(Arrays.asList("/view"), new ArrayList<>(hits));

            ViewGroup content = screen.get().findViewById(android.R.id.content);
            EditTaps.touch(((ViewGroup) content.getChildAt(0)).getChildAt(0));
            awaitTrackers();
            assertEquals(Arrays.asList("/view", "/click"), new ArrayList<>(hits));
            screen.destroy();
            ShadowLooper.idleMainLooper();
        } finally {
            trackers.stop();
            server.stop();
        }
    }

    /** Waits until the click and impression tracking tasks handed out so far have run to their end. */
    private static void awaitTrackers() throws Exception {
        for (String holder : new String[]{"ImpressionExecutorHolder", "ClickExecutorHolder"}) {
            Field instance = Class.forName("org.galvalor.stark.core.tracking.TrackingSender$" + holder)
                    .getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            ThreadPoolExecutor executor = (ThreadPoolExecutor)
                    ((org.galvalor.stark.core.tracking.ExecutorHolder) instance.get(null)).getExecutor();
            for (int i = 0; i < 200 && executor.getCompletedTaskCount() < executor.getTaskCount(); i++) {
                Thread.sleep(25);
            }
        }
    }
}
