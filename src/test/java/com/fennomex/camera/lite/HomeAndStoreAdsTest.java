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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.activites.HomeActivity;
import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.store.activity.SolidStoreActivity;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.google.android.gms.ads.AdActivity;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StrategyStandInServer;
import stubserver.StoreServer;

/**
 * The home screen (HomeActivity) loads its interstitial (AdManager2, position 47); its title bar's
 * store button shows it (the AdMob stand-in's ad screen) as the store opens; in the store, a
 * material's download dialog shows the native ad of its placement (position 15).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndStoreAdsTest {

    private static StrategyStandInServer server;
    private static StoreServer store;

    /** The strategy host is up before the app starts: the SDK asks it for the placements' sources. */
    @BeforeClass
    public static void startServers() throws Exception {
        server = new StrategyStandInServer()
                .addSource("unit-ho-se-en-inters", 1, "org.galvalor.stark.admob.adapter.AdmobInterstitial",
                        "ca-app-pub-standin/home", "STARK_INTERSTITIAL")
                .addSource("unit-ca-malldownload-s", 1, "org.galvalor.stark.admob.adapter.AdmobNative",
                        "ca-app-pub-standin/store", "STARK_NATIVE");
        server.start(18606);
        store = new StoreServer(Files.createTempDirectory("store").toFile());
        store.start();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        store.stop();
    }

    private static void waitFor(BooleanSupplier check) throws Exception {
        for (int i = 0; i < 400 && !check.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static List<Intent> started(Activity from) {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> out = new ArrayList<>();
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            out.add(i);
        }
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            out.add(i);
        }
        return out;
    }

    private static Intent find(List<Intent> intents, Class<?> screen) {
        for (Intent intent : intents) {
            if (screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void homeInterstitialShowsFromTheStoreButtonAndTheDownloadDialogShowsANativeAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreFromHomeStandInTest.pointAt(store);

        Activity home = AppStarter.launch(new Intent(app, HomeActivity.class));
        waitFor(() -> AdManager.getInstance(app).hasCachedAd(47));
        assertTrue("the home screen loaded no interstitial", AdManager.getInstance(app).hasCachedAd(47));
        started(home);

        StartChain.find(home, "home_store_iv").performClick();
        ShadowLooper.idleMainLooper();
        List<Intent> opened = started(home);
        assertNotNull("the home interstitial did not show", find(opened, AdActivity.class));
        Intent storeIntent = find(opened, SolidStoreActivity.class);
        assertNotNull("the store did not open", storeIntent);

        // In the store: a free face material's detail, then its download button.
        Activity storeScreen = AppStarter.launch(storeIntent);
        ViewPager pager = (ViewPager) StartChain.find(storeScreen, "store_view_pager");
        StoreFromHomeStandInTest.await("no categories", () -> pager.getAdapter() != null);
        pager.setCurrentItem(2, false);
        StoreFromHomeStandInTest.await("no face materials", () -> StoreFromHomeStandInTest.all(storeScreen, "img_preview").size() >= 3);
        Intent free = null;
        for (View preview : StoreFromHomeStandInTest.all(storeScreen, "img_preview")) {
            preview.performClick();
            Intent detail = StartChain.nextStarted(storeScreen);
            if (free == null && detail != null && StoreResDetailActivity.class.getName().equals(detail.getComponent().getClassName())
                    && ((StoreMaterial) detail.getSerializableExtra("detail_info")).getPrice() == 0) {
                free = detail;
            }
        }
        assertNotNull("no free material", free);
        Activity detail = AppStarter.launch(free);
        StartChain.find(detail, "store_detail_download").performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull("no download dialog", shown);
        int titleId = app.getResources().getIdentifier("card_title", "id", app.getPackageName());
        waitFor(() -> shown.findViewById(titleId) != null && ((TextView) shown.findViewById(titleId)).getText().length() > 0);
        TextView title = shown.findViewById(titleId);
        assertTrue("the download dialog got no native ad", title != null && title.getText().length() > 0);
        assertEquals(View.VISIBLE, shown.findViewById(app.getResources().getIdentifier("store_download_ad", "id", app.getPackageName())).getVisibility());
    }
}
