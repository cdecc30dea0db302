package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditPlacement;
import com.fennomex.camera.lite.credit.ui.widget.CoinsGetDialog;
import com.fennomex.camera.lite.store.adapter.SolidStoreItemAdapter;
import com.fennomex.camera.lite.store.db.MaterialDao;
import com.fennomex.camera.lite.store.db.MaterialDbBean;
import com.fennomex.camera.lite.store.material.StoreMaterial;

import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.AdActivity;

import org.dorravio.library.RemoteConfig;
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
import org.robolectric.shadows.ShadowSystemClock;

import standin.ConfigStandInServer;
import standin.StrategyStandInServer;
import stubserver.StoreServer;

/**
 * A locked material in the store's list, in non-member mode (the cloud config's
 * credit_member_mode 0) and with no coins: its reward flag opens the unlock dialog, whose unlock
 * button gives nothing away but offers the rewarded video; once the video has closed with its
 * reward the material is stored as unlocked and downloads.
 */
@RunWith(RobolectricTestRunner.class)
// the tap debounce's System.currentTimeMillis reads Robolectric's clock once its class is instrumented
@Config(instrumentedPackages = "com.fennomex.camera.lite.utils.ThrottleUtils")
public class UnlockDialogTest {
    static StoreServer store;
    static ConfigStandInServer config;
    static StrategyStandInServer strategy;

    @BeforeClass
    public static void startServers() throws Exception {
        store = new StoreServer(Files.createTempDirectory("store").toFile());
        store.start();
        // the app fetches its cloud config at start-up
        config = new ConfigStandInServer();
        config.putAttribute("credit", "credit_member_mode", "0");
        config.start(18605);
        // the ad SDK asks the strategy host for the face placement's rewarded video
        strategy = new StrategyStandInServer().addSource(CreditPlacement.CREDIT_FACE_SWAP_REWARD_VIDEO_AD.getAdUnitId(), 1,
                "org.galvalor.stark.admob.adapter.AdmobRewardAd", "ca-app-pub-standin/reward", "STARK_REWARD");
        strategy.start(18606);
    }

    @AfterClass
    public static void stopServers() {
        store.stop();
        config.stop();
        strategy.stop();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void unlockDialogUnlocksTheMaterialOnlyAfterTheRewardedVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreFromHomeStandInTest.pointAt(store);
        StoreFromHomeStandInTest.await("no cloud config", () -> RemoteConfig.getInt("credit_member_mode", 1) == 0);
        assertTrue(CreditManager2.companion.isNonMemberCredit());
        assertEquals(0, CreditManager2.companion.getCreditAmount());

        Activity storeScreen = StoreFromHomeStandInTest.openStoreFromHome();
        StoreFromHomeStandInTest.await("the start-up preloaded no video",
                () -> StarkSdk.hasRewardCache(CreditPlacement.CREDIT_FACE_SWAP_REWARD_VIDEO_AD.getAdUnitId()));
        ViewPager pager = (ViewPager) StartChain.find(storeScreen, "store_view_pager");
        StoreFromHomeStandInTest.await("no categories", () -> pager.getAdapter() != null);
        pager.setCurrentItem(2, false); // "Face"
        StoreFromHomeStandInTest.await("no locked face", () -> visibleFlag(storeScreen) != null);

        View flag = visibleFlag(storeScreen);
        StoreMaterial material = materialOf(flag);
        assertTrue(material.getPrice() > 0);
        flag.performClick();
        AppStarter.idle();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertNotNull("the locked face opens no dialog", unlock);
        assertTrue(unlock.isShowing());
        WordsOnScreen.assertDialogWordsRead(unlock, storeScreen); // on the dialog's own ground, dim included
        ShadowSystemClock.advanceBy(Duration.ofMillis(600)); // the user reads the dialog before tapping (taps within 500 ms are dropped)

        EditTaps.touch(unlock.findViewById(com.fennomex.camera.lite.credit.R.id.action_button)); // it shows a word a finger reaches
        AppStarter.idle();
        assertFalse(unlock.isShowing());
        // nothing is given away: the face stays locked, and the rewarded video is offered
        MaterialDbBean locked = MaterialDao.getMaterial(app, material.getMaterialId());
        assertTrue(locked == null || !locked.isUnLock());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue("no rewarded video offered", offer instanceof CoinsGetDialog && offer.isShowing());
        WordsOnScreen.assertDialogWordsRead(offer, storeScreen);
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        offer.findViewById(com.fennomex.camera.lite.credit.R.id.action_button).performClick();
        Intent started = null;
        for (int i = 0; i < 400 && (started == null || !AdActivity.class.getName().equals(started.getComponent().getClassName())); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the rewarded video did not open", started);
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        // watched to the end and closed (the stand-in grants its reward on close)
        ActivityController<AdActivity> video = Robolectric.buildActivity(AdActivity.class, started).setup();
        ShadowLooper.idleMainLooper();
        video.get().finish();
        video.pause().stop().destroy();
        ShadowLooper.idleMainLooper();

        MaterialDbBean row = MaterialDao.getMaterial(app, material.getMaterialId());
        assertNotNull(row);
        assertTrue(row.isUnLock());
        StoreFromHomeStandInTest.await("the unlocked face did not download", () -> {
            MaterialDbBean r = MaterialDao.getMaterial(app, material.getMaterialId());
            return r.getLocalPath() != null && !r.getLocalPath().isEmpty();
        });
    }

    /** A shown reward flag (a locked item of the list). */
    private static View visibleFlag(Activity activity) {
        for (View v : StoreFromHomeStandInTest.all(activity, "img_reward_flag")) {
            if (v.getVisibility() == View.VISIBLE && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    /** The list item whose row holds the view. */
    static StoreMaterial materialOf(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        int position = list.getChildAdapterPosition(row);
        return ((SolidStoreItemAdapter) list.getAdapter()).getItemList().get(position);
    }
}
