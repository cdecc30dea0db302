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
import com.fennomex.camera.lite.gallery.view.PortraitFragment;
import com.photoeditor.cutpaste.R;
import android.view.View;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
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
 * The gallery's portrait tab, opened from the home screen's edit entry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPortraitTest {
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


    /** A face on a blue ground: a skin-coloured oval the size of a face. */
    private static Bitmap face() {
        Bitmap b = solid(Color.BLUE);
        b = Bitmap.createScaledBitmap(b, 240, 240, false);
        android.graphics.Canvas c = new android.graphics.Canvas(b);
        android.graphics.Paint skin = new android.graphics.Paint();
        skin.setColor(Color.rgb(224, 172, 140));
        c.drawOval(new android.graphics.RectF(60, 40, 180, 200), skin);
        return b;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * The portrait tab lists today's camera photos in which a face is found, keeps each photo's
     * result, and a tap on a portrait opens the cut-out editor with it.
     */
    @Test
    public void portraitTabListsPhotosWithAFace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        File selfie = store.addImage("Camera", "selfie.jpg", face(), now - 20);
        store.addImage("Camera", "sky.jpg", solid(Color.BLUE), now - 10);
        GalleryDataManager.getInstance();

        ActivityLauncher.openEditGallery(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        opened.putExtra("EDIT_MODE", 21);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        com.google.android.material.tabs.TabLayout tabs = gallery.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(gallery.getString(R.string.gallery_portrait_title), tabs.getTabAt(3).getText().toString());
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        PortraitFragment portrait = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PortraitFragment) portrait = (PortraitFragment) f;
        }
        assertNotNull(portrait);
        final View overlay = portrait.getView().findViewById(R.id.portrait_loading_layout);
        settle(() -> overlay.getVisibility() == View.GONE);
        assertEquals(View.GONE, overlay.getVisibility());

        List<Picture> listed = portrait.getPhotos();
        assertEquals(1, listed.size());
        assertEquals(selfie.getAbsolutePath(), listed.get(0).getPath());
        // both photos' results are kept, so a later scan reads them instead of detecting again
        List<com.fennomex.camera.lite.portrait.detect.PortraitBean> kept = com.fennomex.camera.lite.utils.PhotoUtils.loadPortraitBeans();
        assertEquals(2, kept.size());
        for (com.fennomex.camera.lite.portrait.detect.PortraitBean bean : kept) {
            assertEquals(bean.getPicturePath().equals(selfie.getAbsolutePath()), bean.isHasExistFace());
        }

        androidx.recyclerview.widget.RecyclerView grid = portrait.getView().findViewById(R.id.photo_grid_view);
        layout(grid);
        // a long press selects the portrait: the bottom bar acts on it; back leaves the selection
        View bottom = gallery.findViewById(R.id.photo_bottom_control);
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        gallery.onBackPressed();
        assertEquals(View.GONE, bottom.getVisibility());
        assertTrue(!gallery.isFinishing());

        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("CutEditActivity"));
        assertEquals(selfie.getAbsolutePath(), next.getStringExtra("image_path"));
    }

    /** In the multi-select chooser, back on the portrait tab leaves to the chooser, as on the photos tab. */
    @Test
    public void backOnPortraitTabLeavesTheChooser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore.install();
        GalleryDataManager.getInstance();

        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.fennomex.camera.lite.materialugc.config2.MaterialUgcConfig.getConfig().launch(host, 7, "ugc", null, 3);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        com.google.android.material.tabs.TabLayout tabs = gallery.findViewById(R.id.tabs);
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        PortraitFragment portrait = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PortraitFragment) portrait = (PortraitFragment) f;
        }
        assertNotNull(portrait);
        assertEquals(View.VISIBLE, portrait.getView().findViewById(R.id.btn_complete).getVisibility());

        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }
}
