package com.fennomex.camera.lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.fennomex.camera.lite.R;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.credit.CreditAccount;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditPlacement;
import com.google.android.gms.ads.AdActivity;

import org.dorravio.library.RemoteConfig;
import org.galvalor.stark.openapi.StarkSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;

/**
 * "Watch a video for coins" from the home title bar's coin dialog: the rewarded unit's strategy
 * comes from the strategy stand-in, the AdMob rewarded stand-in plays the video, and once it has
 * been watched and closed the reward-video coins are credited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardCoinsTest {

    interface Check {
        boolean done();
    }

    private static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 800 && !check.done(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void watchedRewardedVideoGrantsItsCoins() throws Exception {
        String unit = CreditPlacement.CREDIT_HOME_REWARD_VIDEO_AD.getAdUnitId();
        StrategyStandInServer server = new StrategyStandInServer()
                .addSource(unit, 1, "org.galvalor.stark.admob.adapter.AdmobRewardAd",
                        "ca-app-pub-standin/reward", "STARK_REWARD");
        server.start(18606);
        try {
            Application app = RuntimeEnvironment.getApplication();
            RemoteConfig.registerAttributes();
            AdConfigManager.init(app).setBaseConfig(new LogForwarder()).setCondition(() -> false).setJsonCallback(json -> { }).build();
            StarkStartup.init(app);
            CreditManager.instance.init(app, null);
            Activity home = Robolectric.buildActivity(Activity.class).setup().get();
            int before = CreditManager2.companion.getCreditAmount();

            // The coin dialog's "watch a video" button: the first tap finds no video ready (a
            // toast says so) and keeps the one it loads; the next tap plays it.
            CreditManager2.showAdGuideDialog(home, CreditPlacement.CREDIT_HOME_REWARD_VIDEO_AD, "home_page", null, null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.action_button).performClick();
            waitFor(() -> StarkSdk.hasRewardCache(unit));
            assertEquals(true, StarkSdk.hasRewardCache(unit));

            // The first tap's load settles (its video is kept in the pool) before the next tap.
            for (int i = 0; i < 80; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            dialog.findViewById(R.id.action_button).performClick();
            Intent started = null;
            for (int i = 0; i < 800 && started == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                started = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("the rewarded video did not open", started);
            assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());

            // Watched to the end and closed: the stand-in grants its reward on close.
            ActivityController<AdActivity> video = Robolectric.buildActivity(AdActivity.class, started).setup();
            ShadowLooper.idleMainLooper();
            video.get().finish();
            video.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            assertEquals(before + CreditAccount.companion.getInstance().getRewardVideoCoins(),
                    CreditManager2.companion.getCreditAmount());
        } finally {
            server.stop();
        }
    }
}
