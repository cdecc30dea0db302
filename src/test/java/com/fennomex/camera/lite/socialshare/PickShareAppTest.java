package com.fennomex.camera.lite.socialshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.GridLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.share.ShareLauncher;
import com.fennomex.camera.lite.testing.TestMediaStore;
import com.fennomex.camera.lite.utils.AppListManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;

/**
 * Sharing a saved picture from the gallery: the app picker lists the installed apps that take a
 * single image (from the app's share list), and choosing one sends that app the file with the
 * share message.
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

    @Test
    public void savedPictureGoesToTheChosenApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        install(pm, "com.whatsapp", "com.whatsapp.ContactPicker");
        install(pm, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
        install(pm, "com.example.notes", "com.example.notes.Main");
        AppListManager.loadShareAppList(app);

        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.CYAN);
        File file = TestMediaStore.install().addImage("DCIM/Camera", "IMG_gallery_share.jpg", picture, 1_700_000_000L);
        ArrayList<String> images = new ArrayList<>();
        images.add(file.getAbsolutePath());

        // The gallery's share button hands its selection to ShareLauncher.
        Activity gallery = Robolectric.buildActivity(Activity.class).setup().get();
        ShareLauncher.startShare(gallery, images, true, "Made with the app", 2);
        Intent next = shadowOf(gallery).getNextStartedActivity();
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
        assertEquals("Made with the app", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(picker.isFinishing());
    }
}
