package com.fennomex.camera.common.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The camera's save path: the logo watermark is drawn in the corner and the photo is written as a JPEG with EXIF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkSaveTest {

    @Test
    public void watermarkedPhotoIsSavedAsJpeg() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app's storage settings (as set at start): no document tree picked, app storage off
        com.fennomex.camera.common.CameraConfig.obtain(app).setDataSource(new com.fennomex.camera.common.KeyValueStore() {
            private String treeUri;
            private boolean enabled;
            @Override public void setTreeUri(String token) { treeUri = token; }
            @Override public void setEnabled(boolean on) { enabled = on; }
            @Override public boolean isEnabled() { return enabled; }
            @Override public String getTreeUri() { return treeUri; }
        });
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);

        Bitmap marked = BitmapFileSaver.drawLogoWatermark(photo, 400, 300, 0, app);
        int changed = 0;
        for (int x = 300; x < 400; x++) {
            for (int y = 200; y < 300; y++) {
                if (marked.getPixel(x, y) != Color.WHITE) changed++;
            }
        }
        assertTrue("logo drawn in the bottom-right corner", changed > 0);
        assertEquals(Color.WHITE, marked.getPixel(10, 10));

        File out = new File(app.getExternalFilesDir(null), "shot.jpg");
        BitmapFileSaver.save(app, marked, out.getAbsolutePath(), 90);
        assertTrue(out.exists());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(out)) {
            assertEquals(2, in.read(head));
        }
        assertEquals(0xFF, head[0] & 0xff);
        assertEquals(0xD8, head[1] & 0xff);
        Bitmap back = BitmapFactory.decodeFile(out.getAbsolutePath());
        assertNotNull(back);
        assertEquals(400, back.getWidth());
        assertEquals(300, back.getHeight());
        androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(out.getAbsolutePath());
        assertEquals(400, exif.getAttributeInt(androidx.exifinterface.media.ExifInterface.TAG_IMAGE_WIDTH, 0));
    }
}
