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
import com.fennomex.camera.lite.gallery.view.AlbumFragment;
import com.fennomex.camera.lite.gallery.view.PhotosFragment;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's edit entry opens the gallery; it lists the MediaStore's photos and albums, and
 * a photo picked in cut-out mode reaches the cut-out editor with its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPickTest {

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

    @Test
    public void listsAndPicks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        store.addImage("Camera", "c1.jpg", solid(Color.RED), now - 30);
        store.addImage("Camera", "c2.jpg", solid(Color.GREEN), now - 20);
        File trip = store.addImage("Trips", "t1.jpg", solid(Color.BLUE), now - 10);
        GalleryDataManager.getInstance();

        // the home screen's edit button
        ActivityLauncher.openEditGallery(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());
        opened.putExtra("EDIT_MODE", 21);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();

        PhotosFragment photos = null;
        AlbumFragment albums = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
            if (f instanceof AlbumFragment) albums = (AlbumFragment) f;
        }
        assertNotNull(photos);
        assertNotNull(albums);
        final PhotosFragment photosTab = photos;
        final AlbumFragment albumsTab = albums;
        settle(() -> photosTab.getPhotos().size() == 3 && albumsTab.getAlbumItemCount() == 2);

        List<Picture> listed = photos.getPhotos();
        assertEquals(3, listed.size());
        assertEquals(trip.getAbsolutePath(), listed.get(0).getPath());   // newest first
        assertEquals(2, albums.getAlbumItemCount());                     // Camera and Trips

        // pick the newest photo: in cut-out mode it goes to the cut-out editor
        gallery.onPhotosSelected(java.util.Collections.singletonList(listed.get(0)), false);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName().endsWith("CutEditActivity"));
        assertEquals(trip.getAbsolutePath(), next.getStringExtra("image_path"));
    }

    /**
     * On a 1080x1920 screen each tab word shows whole on one line inside the tab bar, both in the
     * gallery opened by the home screen's edit button and in the chooser that the material upload
     * page's "+" tile opens, where the Done button takes part of the bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void tabWordsShowWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore.install();
        ActivityLauncher.openEditGallery(app);
        assertTabWordsWhole(Robolectric.buildActivity(GalleryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get());

        com.fennomex.camera.lite.materialugc.activities.MaterialUploadActivity.launch(app, "test");
        android.app.Activity upload = Robolectric.buildActivity(
                com.fennomex.camera.lite.materialugc.activities.MaterialUploadActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        android.view.ViewGroup previews = upload.findViewById(R.id.select_pic_preview);
        com.fennomex.camera.lite.EditTaps.touch(previews.getChildAt(0));
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, chooser).setup().get();
        assertEquals(android.view.View.VISIBLE, picker.findViewById(R.id.fl_done_layout).getVisibility());
        assertTabWordsWhole(picker);
    }

    private static void assertTabWordsWhole(GalleryActivity gallery) {
        shadowOf(Looper.getMainLooper()).idle();
        com.google.android.material.tabs.TabLayout tabs = gallery.findViewById(R.id.tabs);
        android.view.ViewGroup strip = (android.view.ViewGroup) tabs.getChildAt(0);
        assertEquals(4, strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            android.view.ViewGroup tab = (android.view.ViewGroup) strip.getChildAt(i);
            android.widget.TextView word = null;
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof android.widget.TextView) word = (android.widget.TextView) tab.getChildAt(j);
            }
            String name = word.getText().toString();
            assertEquals(name + " breaks", 1, word.getLineCount());
            assertEquals(name + " is cut short", 0, word.getLayout().getEllipsisCount(0));
            assertTrue(name + " is wider than its view", word.getLayout().getLineWidth(0)
                    <= word.getWidth() - word.getTotalPaddingLeft() - word.getTotalPaddingRight());
            assertTrue(name + " is smaller than 11sp", word.getTextSize()
                    >= 11 * word.getResources().getDisplayMetrics().scaledDensity - 0.5f);
            int left = tab.getLeft() - tabs.getScrollX();
            assertTrue(name + " lies outside the bar", left >= 0 && left + tab.getWidth() <= tabs.getWidth());
        }
    }
}
