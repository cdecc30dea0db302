package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.credit.CreditAccount;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditPlacement;
import com.fennomex.camera.lite.credit.ui.widget.CoinsGetDialog;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.google.android.gms.ads.AdActivity;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.galvalor.stark.openapi.StarkSdk;
import org.junit.AfterClass;
import org.junit.BeforeClass;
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
import stubserver.StoreServer;

/**
 * "Watch a video for coins": in the store (opened from the home screen), a priced face material asks
 * for more coins than the user has; the not-enough-coins dialog's button plays the face-swap rewarded video (preloaded by the
 * SDK at start-up from the strategy stand-in, played by the AdMob rewarded stand-in), and once it
 * has been watched and closed the reward-video coins are credited.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardCoinsTest {

    private static final String UNIT = CreditPlacement.CREDIT_FACE_SWAP_REWARD_VIDEO_AD.getAdUnitId();
    private static StrategyStandInServer server;
    private static StoreServer store;

    /** The strategy host is up before the app starts: the SDK asks it for the placements' sources. */
    @BeforeClass
    public static void startServers() throws Exception {
        server = new StrategyStandInServer()
                .addSource(UNIT, 1, "org.galvalor.stark.admob.adapter.AdmobRewardAd", "ca-app-pub-standin/reward", "STARK_REWARD");
        server.start(18606);
        store = new StoreServer(Files.createTempDirectory("store").toFile());
        store.start();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        store.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void watchedRewardedVideoGrantsItsCoins() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreFromHomeStandInTest.pointAt(store);
        // The launcher, the guide, the home screen and its asset-store button.
        Activity storeScreen = StoreFromHomeStandInTest.openStoreFromHome();
        StoreFromHomeStandInTest.await("the start-up preloaded no video", () -> StarkSdk.hasRewardCache(UNIT));
        ViewPager pager = (ViewPager) StartChain.find(storeScreen, "store_view_pager");
        StoreFromHomeStandInTest.await("no categories", () -> pager.getAdapter() != null);
        pager.setCurrentItem(2, false);
        StoreFromHomeStandInTest.await("no face materials", () -> StoreFromHomeStandInTest.all(storeScreen, "img_preview").size() >= 3);
        Intent priced = null;
        for (View preview : StoreFromHomeStandInTest.all(storeScreen, "img_preview")) {
            preview.performClick();
            Intent detail = StartChain.nextStarted(storeScreen);
            if (priced == null && detail != null && StoreResDetailActivity.class.getName().equals(detail.getComponent().getClassName())
                    && ((StoreMaterial) detail.getSerializableExtra("detail_info")).getPrice() > CreditManager2.companion.getCreditAmount()) {
                priced = detail;
            }
        }
        assertNotNull("no material priced above the user's coins", priced);
        Activity detail = AppStarter.launch(priced);
        int before = CreditManager2.companion.getCreditAmount();
        StartChain.find(detail, "store_detail_download").performClick();
        AppStarter.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no not-enough-coins dialog", dialog instanceof CoinsGetDialog && dialog.isShowing());
        WordsOnScreen.assertDialogWordsRead(dialog, detail); // on the dialog's own ground, dim included

        // The dialog's "watch a video" button (a user's second tap, past the tap throttle).
        Thread.sleep(600);
        dialog.findViewById(R.id.action_button).performClick();
        Intent started = null;
        for (int i = 0; i < 400 && (started == null || !AdActivity.class.getName().equals(started.getComponent().getClassName())); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            started = shadowOf(app).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(detail).getNextStartedActivity();
            }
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
    }
}
