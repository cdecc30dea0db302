package com.fennomex.camera.lite.services;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.fennomex.camera.lite.views.hdr.HdrProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The watermark service tone maps a dark picture and saves it back over its file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaterMarkServiceTest {

    private static Bitmap dark(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int v = x < w / 2 ? 12 : 40;
                b.setPixel(x, y, Color.rgb(v, v, v));
            }
        }
        return b;
    }

    @Test
    public void hdrBrightensDarkRegions() {
        List<Bitmap> frames = new ArrayList<>();
        frames.add(dark(64, 64));
        new HdrProcessor(RuntimeEnvironment.getApplication()).processHdr(frames, true, null, true, null, 0.3f, 4,
                HdrProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
        int shadow = Color.red(frames.get(0).getPixel(5, 32));
        assertTrue("shadows lifted: " + shadow, shadow > 40);
    }

    @Test
    public void savesTheProcessedPictureOverItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start gives the camera config its storage settings (no SD-card folder here).
        com.fennomex.camera.common.CameraConfig.obtain(app).setDataSource(new com.fennomex.camera.common.KeyValueStore() {
            @Override public void setTreeUri(String token) { }
            @Override public void setEnabled(boolean enabled) { }
            @Override public boolean isEnabled() { return false; }
            @Override public String getTreeUri() { return null; }
        });
        File photo = new File(app.getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            dark(64, 64).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        long before = photo.length();
        Intent intent = new Intent(app, WaterMarkService.class)
                .putExtra("filePath", photo.getAbsolutePath())
                .putExtra("fileUri", Uri.fromFile(photo).toString())
                .putExtra("width", 64).putExtra("height", 64).putExtra("orientation", 0)
                .putExtra("water_mark", true).putExtra("hdr_process", true);
        WaterMarkService service = Robolectric.buildService(WaterMarkService.class, intent).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        long end = System.currentTimeMillis() + 20000;
        while (worker.isAlive() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Bitmap saved = BitmapFactory.decodeFile(photo.getAbsolutePath());
        assertNotNull(saved);
        assertTrue("lifted shadows were written: " + Color.red(saved.getPixel(5, 32)), Color.red(saved.getPixel(5, 32)) > 30);
        assertTrue(photo.length() != before);
    }
}
