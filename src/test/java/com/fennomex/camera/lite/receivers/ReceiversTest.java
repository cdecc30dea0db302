package com.fennomex.camera.lite.receivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The storage receiver the app registers at start drops the stored base folder and scans the storage roots anew. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void mountedStorageResetsTheStoredPaths() {
        Application app = RuntimeEnvironment.getApplication();
        CameraPreferences.getInstance().setBaseUri("content://old/volume");
        StorageUtils.primaryStoragePath = "/mnt/old";

        Intent mounted = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/media_rw/card"));
        BroadcastReceiver media = null;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof MediaStateChangedListener
                    && w.getIntentFilter().match(app.getContentResolver(), mounted, false, "test") >= 0) {
                media = w.getBroadcastReceiver();
            }
        }
        assertNotNull("MainApplication registered no receiver for a mounted volume", media);
        media.onReceive(app, mounted);

        assertEquals("", CameraPreferences.getInstance().getBaseUri());
        // The storage roots are scanned anew: the old volume is gone.
        assertNotEquals("/mnt/old", StorageUtils.primaryStoragePath);
    }
}
