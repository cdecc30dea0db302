package com.fennomex.camera.lite.provider;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.edit.main.ShareCutoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picture another app shares reaches the app's share targets; the cut-out target opens it in the cut-out editor. */
@RunWith(RobolectricTestRunner.class)
public class ShareTargetsTest {

    @Test
    public void sharedPictureOpensInTheCutoutEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app.getFilesDir(), "shared.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
                .setPackage(app.getPackageName());

        List<android.content.pm.ResolveInfo> targets = app.getPackageManager().queryIntentActivities(send, 0);
        StringBuilder names = new StringBuilder();
        for (android.content.pm.ResolveInfo r : targets) {
            names.append(r.activityInfo.name).append(' ');
        }
        assertTrue(names.toString(), names.toString().contains(ShareCutoutActivity.class.getName()));
        assertTrue(names.toString(), names.toString().contains("ShareEditActivity"));

        send.setComponent(new ComponentName(app, ShareCutoutActivity.class));
        ShareCutoutActivity target = Robolectric.buildActivity(ShareCutoutActivity.class, send).setup().get();
        Intent next = shadowOf(target).getNextStartedActivity();
        assertEquals(CutEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picture.getAbsolutePath(), next.getStringExtra("image_path"));
    }
}
