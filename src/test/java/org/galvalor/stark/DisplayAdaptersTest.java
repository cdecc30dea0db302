package org.galvalor.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.display.sdk.DioActivity;

import standin.StrategyStandInServer;

/**
 * A display.io source of the strategy loads through the Display adapter: with the app key in the
 * manifest meta-data the SDK starts on the current activity, the placement's ad request comes back
 * through the bundled request and waterfall as the bundled MRAID HTML interstitial, and showing opens
 * the SDK's ad screen with the ad's page in a WebView and a close button that works once its 5 s
 * countdown ends. Without an activity the SDK can't start and the load fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplayAdaptersTest.PageLoadingWebView.class)
public class DisplayAdaptersTest {

    /** Robolectric's WebView renders nothing; this one reports each page as loaded, as a device's does. */
    @Implements(WebView.class)
    public static class PageLoadingWebView extends ShadowWebView {
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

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
            shadowOf(app.getPackageManager()).setSystemFeature("android.software.webview", true);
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

            DioActivity screen = Robolectric.buildActivity(DioActivity.class, started).setup().get();
            ShadowLooper.idleMainLooper();
            View root = screen.findViewById(android.R.id.content);
            WebView page = find(root, WebView.class, null);
            assertNotNull("the ad's page is not on the ad screen", page);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(">Ad</p>"));
            TextView close = find(root, TextView.class, "X");
            assertEquals("close button shown before the countdown ended", null, close);
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            close = find(root, TextView.class, "X");
            assertNotNull("no close button after the countdown", close);
            close.performClick();
            assertTrue(screen.isFinishing());
        } finally {
            server.stop();
        }
    }

    static class Result {
        RewardedAd loaded;
        ErrorCode failed;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
