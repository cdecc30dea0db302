package com.fennomex.camera.lite.gallery.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.testing.TestMediaStore;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.galvalor.stark.openapi.StarkSdk;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StrategyStandInServer;

/**
 * The gallery's in-feed native ad: the SDK preloads the photo grid's native unit at start-up (the
 * pool NativeGalleryFlowAdLoader takes its ads from), and the gallery opened from the home screen's
 * edit button places the pooled ad (the AdMob native stand-in's) in the grid among the photos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryAdsTest {
    private static final String UNIT = "unit-pt-inform-fl-na";
    private static StrategyStandInServer server;

    /** The strategy host is up before the app starts: the SDK asks it for the placements' sources. */
    @BeforeClass
    public static void startStrategyHost() throws Exception {
        server = new StrategyStandInServer()
                .addSource(UNIT, 1, "org.galvalor.stark.admob.adapter.AdmobNative", "ca-app-pub-standin/gallery", "STARK_NATIVE");
        server.start(18606);
    }

    @AfterClass
    public static void stopStrategyHost() {
        server.stop();
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void photoGridShowsThePreloadedNativeAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 24; i++) {
            Bitmap photo = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.rgb(10 * i, 100, 200));
            store.addImage("Camera", "p" + i + ".jpg", photo, now - 100 + i);
        }
        // The deferred start-up preloads the grid's native unit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle(() -> StarkSdk.getNativeCount(UNIT) > 0);
        assertEquals(1, StarkSdk.getNativeCount(UNIT));

        // The home screen's edit button opens the gallery.
        ActivityLauncher.openEditGallery(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().visible().get();
        PhotosFragment photos = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) {
                photos = (PhotosFragment) f;
            }
        }
        assertNotNull(photos);
        final PhotosFragment grid = photos;
        settle(() -> grid.photosAdapter != null && adRows(grid) > 0);
        assertEquals("no native ad in the photo grid", 1, adRows(grid));
    }

    private static int adRows(PhotosFragment grid) {
        int ads = 0;
        for (int i = 0; i < grid.photosAdapter.getItemCount(); i++) {
            if (grid.photosAdapter.isAdItem(i)) {
                ads++;
            }
        }
        return ads;
    }
}
