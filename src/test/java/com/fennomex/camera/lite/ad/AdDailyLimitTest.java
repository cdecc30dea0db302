package com.fennomex.camera.lite.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.cutout.CutEditActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The daily show limit of a position (AdConfig, default 99 a day, counted in AdRecordStore): once
 * reached, the cut-out editor asks for no ad and saving shows none, though its switch is on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdDailyLimitTest {

    @BeforeClass
    public static void startServers() throws Exception {
        AdPlacementsTest.startServers();
    }

    @AfterClass
    public static void stopServers() {
        AdPlacementsTest.stopServers();
    }

    @Test
    public void atTheDailyLimitTheEditorLoadsNoAdAndSavingShowsNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdPlacementsTest.awaitSaveSwitch();
        // 99 shows of the position today.
        while (AdRecordStore.getShowCount(app, 30 + AdRecordStore.countKey) < 99) {
            AdRecordStore.recordShowCount(app, 30 + AdRecordStore.countKey);
        }
        CutEditActivity editor = AdPlacementsTest.openEditor();
        AdPlacementsTest.settle(() -> false);
        assertFalse(AdManager.getInstance(app).hasCachedAd(30));
        // no request was made (a request's time would hold the position for its interval)
        assertEquals(0L, AdRecordStore.getRecordLong(app, 30 + AdRecordStore.lastTimeKey, 0L));
        assertNull("an ad showed despite the limit", AdPlacementsTest.saveAndFindAd(editor));
    }
}
