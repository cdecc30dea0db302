package com.fennomex.camera.lite.activites;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.gallery.view.RecentPhotosFragment;
import com.photoeditor.cutpaste.R;
import android.view.View;
import com.fennomex.camera.lite.testing.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gallery's recent tab, in the material chooser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryRecentTest {
    private static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * The material chooser (multi-select) opens on select mode; its recent tab lists the last month's
     * photos from outside the camera folder, and its complete button returns the checked ones.
     */
    @Test
    public void recentTabReturnsCheckedPhotosToTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        store.addImage("Screenshots", "old.jpg", solid(Color.RED), now - 60L * 24 * 3600);
        store.addImage("Camera", "shot.jpg", solid(Color.BLUE), now - 30);
        File fresh = store.addImage("Screenshots", "fresh.jpg", solid(Color.GREEN), now - 60);
        GalleryDataManager.getInstance();

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.fennomex.camera.lite.materialugc.config2.MaterialUgcConfig.getConfig().launch(host, 7, "ugc", null, 3);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, request.intent).setup().get();
        com.google.android.material.tabs.TabLayout tabs = gallery.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecentPhotosFragment recent = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecentPhotosFragment) recent = (RecentPhotosFragment) f;
        }
        assertNotNull(recent);
        final RecentPhotosFragment recentTab = recent;
        settle(() -> recentTab.getPhotos().size() == 1);
        assertEquals(fresh.getAbsolutePath(), recent.getPhotos().get(0).getPath());

        // nothing checked: the complete button only tells to pick
        View complete = recent.getView().findViewById(R.id.btn_complete);
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        assertTrue(!gallery.isFinishing());

        androidx.recyclerview.widget.RecyclerView grid = recent.getView().findViewById(R.id.photo_grid_view);
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        complete.performClick();
        assertTrue(gallery.isFinishing());
        Intent result = shadowOf(gallery).getResultIntent();
        assertEquals(java.util.Collections.singletonList(fresh.getAbsolutePath()),
                result.getStringArrayListExtra("chooser_result_picture_list"));
    }
}
