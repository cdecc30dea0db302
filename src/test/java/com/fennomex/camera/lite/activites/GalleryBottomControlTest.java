package com.fennomex.camera.lite.activites;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.OwnGround;
import com.fennomex.camera.lite.ad.widget.AdDialog;
import com.fennomex.camera.lite.album.cache.AlbumInfo;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.gallery.view.PhotosFragment;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.fennomex.camera.lite.widget.CommonDialogFragment;
import com.photoeditor.cutpaste.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gallery opened by the home screen's edit button: a long press selects a photo and the bottom
 * bar acts on it: copy into another album (its progress dialog's words read on the dialog's own
 * ground), then delete (after its confirm dialog).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryBottomControlTest {

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Picture find(PhotosFragment tab, File file) {
        for (Picture p : tab.getPhotos()) {
            if (p.getPath().equals(file.getAbsolutePath())) return p;
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void bottomBarCopiesAndDeletes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = store.addImage("Camera", "p1.jpg", red, now - 30);
        File other = store.addImage("Camera", "p2.jpg", red, now - 20);
        File trip = store.addImage("Trips", "t1.jpg", red, now - 10);
        GalleryDataManager.getInstance();

        ActivityLauncher.openEditGallery(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        PhotosFragment photos = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
        }
        final PhotosFragment tab = photos;
        settle(() -> tab.getPhotos().size() == 3);
        View bar = gallery.findViewById(R.id.photo_bottom_control);
        assertEquals(View.GONE, bar.getVisibility());

        // long press on p1: select mode, the bottom bar shows
        tab.onSelectModeRequested(find(tab, photo));
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        // copy: the album list, then the Trips album
        com.fennomex.camera.lite.EditTaps.touch(gallery.findViewById(R.id.gallery_copy));
        Dialog albums = ShadowDialog.getLatestDialog();
        assertNotNull(albums);
        ListView list = albums.findViewById(R.id.album_list);
        ListAdapter adapter = list.getAdapter();
        settle(() -> adapter.getCount() >= 2);
        int tripsAt = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            AlbumInfo info = (AlbumInfo) adapter.getItem(i);
            if (info.getCoverPath().startsWith(trip.getParent())) tripsAt = i;
        }
        assertTrue("Trips listed", tripsAt >= 0);
        list.performItemClick(adapter.getView(tripsAt, null, list), tripsAt, adapter.getItemId(tripsAt));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog copying = ShadowDialog.getLatestDialog();
        assertTrue(copying instanceof AdDialog && copying.isShowing());
        OwnGround.assertWordsRead((TextView) copying.findViewById(R.id.tv_title),
                (TextView) copying.findViewById(R.id.action_cancel));
        File copied = new File(trip.getParentFile(), "p1.jpg");
        settle(copied::exists);
        assertTrue("copied into Trips", copied.exists());
        assertTrue("original kept", photo.exists());
        settle(() -> bar.getVisibility() == View.GONE);

        // delete p2: confirm, then the file and its MediaStore row go
        settle(() -> find(tab, other) != null);
        tab.onSelectModeRequested(find(tab, other));
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        com.fennomex.camera.lite.EditTaps.touch(gallery.findViewById(R.id.gallery_delete));
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialogFragment confirm = (CommonDialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("deletedialog");
        assertNotNull(confirm);
        confirm.onEnable(8);
        settle(() -> !other.exists());
        assertFalse(other.exists());
        assertTrue(photo.exists());
        settle(() -> find(tab, other) == null);
        assertEquals(null, find(tab, other));        // the list is read again without it
        assertNotNull(find(tab, photo));
    }
}
