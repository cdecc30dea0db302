package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.galvalor.splash.sdk.fragment.BottomSplashFragment;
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
 * Once the splash pools are filled (an unlock while home runs, see
 * SplashMonitorAdsTest), the next start shows the splash native at the bottom of the splash
 * screen; its skip button closes the splash and the home screen opens. In a class of its own: the
 * splash SDK's monitors and loaders keep their state per process.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashNativeAdTest {

    @Test
    public void laterStartShowsTheSplashAdAndSkipOpensHome() throws Exception {
        StrategyStandInServer server = SplashMonitorAdsTest.splashUnitsServer();
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity home = StartChain.launchToHome();
            assertEquals(StartChain.HOME, home.getClass().getName());
            AdPool natives = AdCachePoolManager.getInstance(app)
                    .getAdPool(CacheKeys.buildCacheKey(AdCachePool.AD_CACHE_POOL_NATIVE, "unit-ca-splash-s"));
            app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
            for (int i = 0; i < 400 && natives.size() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertTrue("no splash native after the unlock", natives.size() > 0);

            // The later start: the launcher goes on to the splash screen by itself.
            Activity launcher = new AppStarter().start(1);
            Intent next = StartChain.nextStarted(launcher);
            assertEquals(StartChain.SPLASH_AD, next.getComponent().getClassName());
            Activity splash = AppStarter.launch(next);
            View skip = null;
            for (int i = 0; i < 400 && (skip == null || skip.getVisibility() != View.VISIBLE) && !splash.isFinishing(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                skip = StartChain.find(splash, "button_skip_bottom");
            }
            assertFalse("the splash closed without showing its ad", splash.isFinishing());
            assertTrue(splashFragment(splash) instanceof BottomSplashFragment);
            TextView title = (TextView) StartChain.find(splash, "textview_title_bottom");
            assertEquals(View.VISIBLE, title.getVisibility());
            assertTrue("the ad shows no title", title.getText().length() > 0);
            assertEquals(View.VISIBLE, skip.getVisibility());
            assertTrue(((TextView) skip).getText().length() > 0);

            skip.performClick();
            assertTrue(splash.isFinishing());
            Intent after = StartChain.nextStarted(splash);
            assertNotNull("nothing opened after the splash ad", after);
            Activity shown = AppStarter.launch(after);
            AppStarter.idle();
            assertEquals(StartChain.HOME, shown.getClass().getName());
            assertFalse(shown.isFinishing());
        } finally {
            server.stop();
        }
    }

    private static Fragment splashFragment(Activity splash) {
        int id = splash.getResources().getIdentifier("parent", "id", splash.getPackageName());
        return splash.getFragmentManager().findFragmentById(id);
    }
}
