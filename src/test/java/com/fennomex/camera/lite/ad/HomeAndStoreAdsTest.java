package com.fennomex.camera.lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.store.view.StoreDownloadDialog;
import com.google.android.gms.ads.AdActivity;

import org.dorravio.library.RemoteConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * The home screen's interstitial (AdManager2, position 47) loads and shows the AdMob stand-in's
 * ad; the store's download dialog shows the native ad of its placement (position 15) once shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeAndStoreAdsTest {

    interface Check {
        boolean done();
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 400 && !check.done(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void homeInterstitialAndStoreNativeAd() throws Exception {
        StrategyStandInServer server = new StrategyStandInServer()
                .addSource("unit-ho-se-en-inters", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                        "ca-app-pub-standin/home", "STARK_INTERSTITIAL")
                .addSource("unit-ca-malldownload-s", 1, "org.galvalor.stark.admob.adapter.AdmobNative",
                        "ca-app-pub-standin/store", "STARK_NATIVE");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            RemoteConfig.registerAttributes();
            AdConfigManager.init(app).setBaseConfig(new LogForwarder()).setCondition(() -> false).setJsonCallback(json -> { }).build();
            StarkStartup.init(app);
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();

            // Home: what HomeActivity does when a tool is opened from the home screen.
            assertTrue(AdManager2.isAnyEnabled());
            AdManager2.loadInterstitial(home);
            waitFor(() -> AdManager.getInstance(app).hasCachedAd(47));
            AdManager2.showInterstitial(home);
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull("the home interstitial did not show", started);
            assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());

            // Store: the download dialog the store opens for a material download.
            StoreDownloadDialog dialog = new StoreDownloadDialog(home, null);
            dialog.show();
            Dialog shown = ShadowDialog.getLatestDialog();
            int titleId = app.getResources().getIdentifier("card_title", "id", app.getPackageName());
            waitFor(() -> shown.findViewById(titleId) != null
                    && ((TextView) shown.findViewById(titleId)).getText().length() > 0);
            TextView title = shown.findViewById(titleId);
            assertTrue("the store dialog got no native ad", title.getText().length() > 0);
            assertEquals(View.VISIBLE, shown.findViewById(app.getResources().getIdentifier("store_download_ad", "id", app.getPackageName())).getVisibility());
        } finally {
            server.stop();
        }
    }
}
