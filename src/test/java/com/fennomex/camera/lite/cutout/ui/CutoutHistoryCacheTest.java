package com.fennomex.camera.lite.cutout.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.fennomex.camera.lite.cutout.ui.cache.DiskBitmapCache;
import com.fennomex.camera.lite.cutout.ui.helper.cache.BitmapCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cut-out editor's history bitmaps: a step's bitmap (with its transparent area) comes back
 * from the cache, also after memory is dropped, and the disk cache round-trips a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutHistoryCacheTest {

    private static Bitmap cutout() {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 40; x++) {
                b.setPixel(x, y, x < 20 ? Color.argb(255, 200, 100, 20) : Color.TRANSPARENT);
            }
        }
        return b;
    }

    @Test
    public void historyBitmapSurvivesMemoryLoss() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BitmapCache.init(context);
        BitmapCache.put("step_1", cutout());
        // a new memory level (as after init again) must read the step back from disk
        BitmapCache.init(context);
        Bitmap back = BitmapCache.get("step_1");
        assertNotNull(back);
        assertEquals(40, back.getWidth());
        assertEquals(255, Color.alpha(back.getPixel(5, 5)));
        assertEquals(0, Color.alpha(back.getPixel(30, 5)));
        BitmapCache.remove("step_1");
        BitmapCache.init(context);
        assertNull(BitmapCache.get("step_1"));
        BitmapCache.clear();
    }

    @Test
    public void diskCacheRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        DiskBitmapCache disk = new DiskBitmapCache(context, "cutout_test");
        assertTrue(disk.put("bg", cutout()));
        Bitmap back = disk.get("bg");
        assertNotNull(back);
        assertEquals(0, Color.alpha(back.getPixel(39, 29)));
        disk.remove("bg");
        assertNull(disk.get("bg"));
        disk.close();
    }
}
