package com.fennomex.camera.lite.socialshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.gallery.view.PhotosFragment;
import com.fennomex.camera.lite.globalprop.ShareMessageConfig;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.fennomex.camera.lite.utils.AppListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;

/**
 * Sharing a saved picture from the gallery: the bottom bar's share button asks for the share
 * consent, then the app picker lists the installed apps that take a single image (from the app's
 * share list), and choosing one sends that app the file with the share message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class PickShareAppTest {

    static void install(ShadowPackageManager pm, String packageName, String activity) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        pm.addActivityIfNotPresent(new ComponentName(packageName, activity));
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void savedPictureGoesToTheChosenApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        install(pm, "com.whatsapp", "com.whatsapp.ContactPicker");
        install(pm, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
        install(pm, "com.example.notes", "com.example.notes.Main");
        // The list is read again as after a change of the cloud copy, now that the apps are installed.
        AppListManager.loadShareAppList(app);

        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.CYAN);
        File file = TestMediaStore.install().addImage("DCIM/Camera", "IMG_gallery_share.jpg", picture,
                System.currentTimeMillis() / 1000 - 10);

        // The gallery as the home screen's edit button opens it; a long press selects the picture.
        ActivityLauncher.openEditGallery(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        PhotosFragment photos = null;
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
        }
        final PhotosFragment tab = photos;
        assertNotNull(tab);
        settle(() -> !tab.getPhotos().isEmpty());
        Picture chosen = null;
        for (Picture p : tab.getPhotos()) {
            if (p.getPath().equals(file.getAbsolutePath())) chosen = p;
        }
        assertNotNull(chosen);
        tab.onSelectModeRequested(chosen);

        // Share: the share consent is asked first; once given, the app picker opens.
        Thread.sleep(520);
        gallery.findViewById(com.photoeditor.cutpaste.R.id.gallery_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog consent = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no share consent asked", consent);
        assertTrue(consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertNotNull("the share button opened nothing", next);
        assertEquals(PickShareAppActivity.class.getName(), next.getComponent().getClassName());

        PickShareAppActivity picker = Robolectric.buildActivity(PickShareAppActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridLayout grid = picker.findViewById(R.id.gridLayout);
        // Instagram is in the list but not installed; the notes app is installed but not listed.
        assertEquals(2, grid.getChildCount());
        assertEquals("WhatsApp", ((TextView) grid.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        assertEquals("Facebook", ((TextView) grid.getChildAt(1).findViewById(R.id.appName)).getText().toString());

        Thread.sleep(520);
        assertTrue(grid.getChildAt(0).performClick());
        Intent sent = shadowOf(picker).getNextStartedActivity();
        assertEquals(new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"), sent.getComponent());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("content", ((android.net.Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertEquals(ShareMessageConfig.getInstance().buildShareMessage("photos_page"), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(picker.isFinishing());
    }
}
