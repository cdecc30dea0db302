package org.galvalor.stark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.fennomex.camera.lite.AppStarter;
import com.fennomex.camera.lite.activites.HomeActivity;
import com.fennomex.camera.lite.activites.PrivacySettingActivity;
import com.fennomex.camera.lite.activites.SettingActivity;
import com.fennomex.camera.lite.ad.AdManager;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.galvalor.stark.openapi.PersonalizedAdConsent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * The privacy settings' personalised-ads switch reaches the ad SDK's consent receiver both ways, and
 * the home screen's interstitial, loaded from AppLovin, hands the consent to the network.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {

    private static StrategyStandInServer server;

    /** The strategy host is up before the app starts: the SDK asks it for the placements' sources. */
    @BeforeClass
    public static void startStrategyHost() throws Exception {
        server = new StrategyStandInServer()
                .addSource("unit-ho-se-en-inters", 1, "org.galvalor.stark.applovin.adapter.AppLovinInterstitial",
                        "zone-home", "STARK_INTERSTITIAL");
        server.start(18606);
    }

    @AfterClass
    public static void stopStrategyHost() {
        server.stop();
    }

    private static View find(Activity activity, Dialog dialog, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return dialog != null ? dialog.findViewById(id) : activity.findViewById(id);
    }

    /** Taps the personalised-ads row and confirms in the dialog it opens. */
    private static void switchAndConfirm(Activity privacy, String confirmButton) {
        find(privacy, null, "preference_personalized_ad").performClick();
        ShadowLooper.idleMainLooper();
        find(privacy, ShadowDialog.getLatestDialog(), confirmButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void personalisedAdsSwitchReachesTheAdapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));

        Activity settings = AppStarter.launch(new Intent(app, SettingActivity.class));
        find(settings, null, "preference_privacy_setting").performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacySettingActivity.class.getName(), next.getComponent().getClassName());
        Activity privacy = AppStarter.launch(next);
        switchAndConfirm(privacy, "enable");                        // on (the default) -> off
        switchAndConfirm(privacy, "common_confirm_dialog_confirm"); // off -> on
        assertTrue("switching personalised ads on did not reach the ad SDK", PersonalizedAdConsent.isPersonalized());

        AppStarter.launch(new Intent(app, HomeActivity.class));
        AdManager manager = AdManager.getInstance(app);
        for (int i = 0; i < 400 && !manager.hasCachedAd(47); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("the home screen got no AppLovin ad", manager.hasCachedAd(47));
        assertTrue("the consent did not reach AppLovin", AppLovinPrivacySettings.hasUserConsent(app));

        switchAndConfirm(privacy, "enable");                        // on -> off
        assertFalse("switching personalised ads off did not reach the ad SDK", PersonalizedAdConsent.isPersonalized());
    }
}
