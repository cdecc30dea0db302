package com.fennomex.camera.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.store.material.StoreMaterial;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StoreServer;

/**
 * Coins in member mode (the default coin rules), from the store's list: the coins a watched video
 * grants are spent when a priced face's price tag is tapped, and given back when its download
 * fails (the store has lost the pack).
 */
@RunWith(RobolectricTestRunner.class)
public class CoinsUnlockTest {
    static File storeDir;
    static StoreServer store;

    @BeforeClass
    public static void startServer() throws Exception {
        storeDir = Files.createTempDirectory("store").toFile();
        store = new StoreServer(storeDir);
        store.start();
    }

    @AfterClass
    public static void stopServer() {
        store.stop();
    }

    @Test
    public void priceTagSpendsTheCoinsAndAFailedDownloadGivesThemBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StoreFromHomeStandInTest.pointAt(store);
        Activity storeScreen = StoreFromHomeStandInTest.openStoreFromHome();
        ViewPager pager = (ViewPager) StartChain.find(storeScreen, "store_view_pager");
        StoreFromHomeStandInTest.await("no categories", () -> pager.getAdapter() != null);
        pager.setCurrentItem(2, false); // "Face"
        StoreFromHomeStandInTest.await("no priced face", () -> visibleTag(storeScreen) != null);

        // granted: what a watched rewarded video credits
        CreditManager2.Companion credit = CreditManager2.companion;
        final List<int[]> changes = new ArrayList<>();
        CreditManager2.CreditChangeListener listener = (last, delta, anim) -> changes.add(new int[]{last, delta});
        credit.addCreditChangeListener(listener);
        try {
            credit.consumeForScene(storeScreen, CreditManager2.ConsumeScene.REWARD_VIDEO, null, "store", "earn_coins");
            int granted = credit.getCreditAmount();
            assertTrue(granted > 0);

            View tag = visibleTag(storeScreen);
            StoreMaterial material = UnlockDialogTest.materialOf(tag);
            assertTrue(material.getPrice() > 0 && material.getPrice() <= granted);
            // the store has lost this pack: its download fails
            String origin = material.getOrigin();
            File pack = new File(new File(storeDir, "files"), origin.substring(origin.lastIndexOf('/') + 1));
            assertTrue(pack.delete());

            tag.performClick();
            AppStarter.idle();
            // spent: the price comes off the balance and the download starts
            assertNotNull(findChange(changes, -material.getPrice()));
            StoreFromHomeStandInTest.await("the failed download gave nothing back",
                    () -> findChange(changes, material.getPrice()) != null);
            assertEquals(granted, credit.getCreditAmount());
        } finally {
            credit.removeCreditChangeListener(listener);
        }
    }

    private static int[] findChange(List<int[]> changes, int delta) {
        for (int[] c : changes) {
            if (c[1] == delta) {
                return c;
            }
        }
        return null;
    }

    /** A shown price tag (a priced item of the list). */
    private static View visibleTag(Activity activity) {
        for (View v : StoreFromHomeStandInTest.all(activity, "goods_price_view")) {
            if (v.getVisibility() == View.VISIBLE && v.isShown()) {
                return v;
            }
        }
        return null;
    }
}
