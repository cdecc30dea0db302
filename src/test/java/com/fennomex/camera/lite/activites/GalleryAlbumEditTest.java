package com.fennomex.camera.lite.activites;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.album.cache.AlbumInfo;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.album.cache.PictureManager;
import com.fennomex.camera.lite.gallery.view.PhotosFragment;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new album gets the photos picked for it; an album is deleted with its photos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryAlbumEditTest {

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void createAndDeleteAlbums() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = store.addImage("Camera", "p1.jpg", red, now - 20);
        File trip = store.addImage("Trips", "t1.jpg", red, now - 10);

        Intent intent = new Intent(app, GalleryActivity.class).putExtra("isFromHomeEdit", true)
                .putExtra("EnableLongPress", true).putExtra("EDIT_MODE", -1);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        PhotosFragment photos = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
        }
        final PhotosFragment tab = photos;
        settle(() -> tab.getPhotos().size() == 2);

        // "add album": a name, then the photos for it, then done
        gallery.createAlbum("Favourites");
        Picture first = null;
        for (Picture p : tab.getPhotos()) {
            if (p.getPath().equals(photo.getAbsolutePath())) first = p;
        }
        first.setSelected(true);
        gallery.onClickDoneButton();
        File copied = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Favourites"), "p1.jpg");
        settle(copied::exists);
        assertTrue("photo copied into the new album", copied.exists());
        assertTrue("original kept", photo.exists());

        // delete the Trips album: its files and rows go
        AlbumInfo trips = new AlbumInfo();
        trips.setCoverPath(trip.getAbsolutePath());
        trips.setId(trip.getParentFile().getAbsolutePath().toLowerCase().hashCode());
        final boolean[] deleted = {false};
        PictureManager manager = new PictureManager(app);
        manager.setAlbumListener(new PictureManager.GOAlbumListener() {
            @Override public void onDeleted(boolean success) { deleted[0] = success; }
            @Override public void onCopied(boolean success) { }
        });
        manager.deletePhoto(trips);
        settle(() -> deleted[0]);
        assertTrue(deleted[0]);
        assertFalse(trip.exists());
        assertEquals(1, store.count());
    }

    /** Once the new album's photos are copied, the photos tab leaves select mode. */
    @Test
    public void newAlbumDoneClosesSelection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        store.addImage("Camera", "p1.jpg", red, System.currentTimeMillis() / 1000 - 20);
        Intent intent = new Intent(app, GalleryActivity.class).putExtra("isFromHomeEdit", true)
                .putExtra("EnableLongPress", true).putExtra("EDIT_MODE", -1);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        PhotosFragment tab = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) tab = (PhotosFragment) f;
        }
        final PhotosFragment photos = tab;
        settle(() -> photos.getPhotos().size() == 1);

        File copied = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Holiday"), "p1.jpg");
        copied.delete();
        gallery.createAlbum("Holiday");
        View complete = photos.getView().findViewById(R.id.btn_complete);
        assertEquals(View.VISIBLE, complete.getVisibility());
        photos.getPhotos().get(0).setSelected(true);
        gallery.onClickDoneButton();
        settle(copied::exists);
        assertTrue(copied.exists());
        assertEquals("select mode closed", View.GONE, complete.getVisibility());
    }
}
