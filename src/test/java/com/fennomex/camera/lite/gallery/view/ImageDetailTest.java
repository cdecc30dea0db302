package com.fennomex.camera.lite.gallery.view;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.NewPhotoMonitor;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.testing.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo detail pages through an album; the photo shown can be deleted and renamed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDetailTest {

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
    public void pagesDeletesAndRenames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        File a = store.addImage("Trips", "a.jpg", solid(Color.RED), now - 30);
        File b = store.addImage("Trips", "b.jpg", solid(Color.GREEN), now - 20);
        File c = store.addImage("Trips", "c.jpg", solid(Color.BLUE), now - 10);
        long bucket = a.getParentFile().getAbsolutePath().toLowerCase().hashCode();

        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class,
                ImageDetailActivity.createIntent(app, bucket, b.getAbsolutePath())).setup().get();
        settle(() -> detail.adapter.getCount() == 3);

        assertEquals(3, detail.adapter.getCount());
        assertEquals(b.getAbsolutePath(), detail.getCurrentPath());
        String firstCounter = detail.imageCounter.getText().toString();

        // page to the next photo
        int next = detail.galleryImagePager.getCurrentItem() + 1;
        detail.galleryImagePager.setCurrentItem(next, false);
        assertEquals((next + 1) + "/3", detail.imageCounter.getText().toString());
        String shown = detail.getCurrentPath();
        assertTrue(!shown.equals(b.getAbsolutePath()));
        assertTrue(!firstCounter.equals(detail.imageCounter.getText().toString()));

        // delete it: file and MediaStore row go, the pager drops the page
        detail.onClickDeleteImage();
        assertFalse(new File(shown).exists());
        assertEquals(2, store.count());
        assertEquals(2, detail.adapter.getCount());

        // rename the photo now shown
        String before = detail.getCurrentPath();
        detail.onNameConfirmed("renamed");
        File renamed = new File(new File(before).getParentFile(), "renamed.jpg");
        assertTrue(renamed.exists());
        assertFalse(new File(before).exists());
        assertEquals(renamed.getAbsolutePath(), detail.getCurrentPath());
    }

    /** Renaming a photo to a name its folder already holds keeps both photos. */
    @Test
    public void renameToATakenNameKeepsBothPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        long now = System.currentTimeMillis() / 1000;
        File a = store.addImage("Trips", "a.jpg", solid(Color.RED), now - 20);
        File b = store.addImage("Trips", "b.jpg", solid(Color.GREEN), now - 10);
        long bucket = a.getParentFile().getAbsolutePath().toLowerCase().hashCode();
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class,
                ImageDetailActivity.createIntent(app, bucket, b.getAbsolutePath())).setup().get();
        settle(() -> detail.adapter.getCount() == 2);

        detail.onNameConfirmed("a");
        assertTrue(a.exists());
        assertTrue(b.exists());
        assertEquals(b.getAbsolutePath(), detail.getCurrentPath());
    }

    /** The menu's rename shows its dialog mid-screen on its own ground, each of its words reading at 3:1 or better. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void renameDialogReadsMidScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        File a = TestMediaStore.install().addImage("Trips", "a.jpg", solid(Color.RED), System.currentTimeMillis() / 1000);
        long bucket = a.getParentFile().getAbsolutePath().toLowerCase().hashCode();
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class,
                ImageDetailActivity.createIntent(app, bucket, a.getAbsolutePath())).setup().visible().get();
        settle(() -> detail.adapter.getCount() == 1);
        com.fennomex.camera.lite.EditTaps.touch(detail.findViewById(R.id.more));
        com.fennomex.camera.lite.EditTaps.touch(detail.morePopup.getContentView().findViewById(R.id.popup_rename));
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(rename instanceof RenameDialog);
        com.fennomex.camera.lite.StoreFromHomeStandInTest.assertSitsMidScreen(rename, R.id.heading, R.id.enable);
        com.fennomex.camera.lite.StoreFromHomeStandInTest.assertDialogWordsRead(rename, detail, R.id.heading, R.id.cancel, R.id.enable);
    }

    /** The gallery's new-photos banner opens the detail on the photos added since the last look. */
    @Test
    public void newPhotosBannerOpensTheDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        NewPhotoMonitor monitor = NewPhotoMonitor.getInstance();
        long since = monitor.getLastPhotoTime();
        store.addImage("Screenshots", "s1.jpg", solid(Color.RED), since);
        File newest = store.addImage("Screenshots", "s2.jpg", solid(Color.GREEN), since);
        monitor.reloadNewPhotos();
        assertTrue(monitor.hasNewPhotos());

        ActivityLauncher.openEditGallery(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        View banner = gallery.findViewById(R.id.new_photos_layout);
        settle(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();

        Intent detailIntent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(since, detailIntent.getLongExtra(ImageDetailActivity.EXTRA_SINCE_TIME, -1));
        assertFalse(monitor.hasNewPhotos());
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, detailIntent).setup().get();
        settle(() -> detail.adapter.getCount() == 2);
        assertEquals(2, detail.adapter.getCount());
        assertTrue(detail.getCurrentPath().endsWith(".jpg"));
        assertTrue(newest.exists());
    }

    /** A tap on the photo slides the controls away (full screen); another brings them back. */
    @Test
    public void tapOnThePhotoHidesAndShowsTheControls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        TestMediaStore store = TestMediaStore.install();
        File a = store.addImage("Trips", "a.jpg", solid(Color.RED), System.currentTimeMillis() / 1000);
        long bucket = a.getParentFile().getAbsolutePath().toLowerCase().hashCode();
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class,
                ImageDetailActivity.createIntent(app, bucket, a.getAbsolutePath())).setup().visible().get();
        settle(() -> detail.adapter.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        View page = detail.galleryImagePager.getChildAt(0);

        page.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.INVISIBLE, detail.mToolbarLayout.getVisibility());
        assertEquals(View.INVISIBLE, detail.buttonGroupView.getVisibility());
        assertEquals(View.INVISIBLE, detail.moreButton.getVisibility());
        assertFalse(detail.moreButton.isEnabled());

        page.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, detail.mToolbarLayout.getVisibility());
        assertEquals(View.VISIBLE, detail.buttonGroupView.getVisibility());
        assertTrue(detail.moreButton.isEnabled());
    }
}
