package com.fennomex.camera.lite.makeup;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Looper;

import com.fennomex.camera.lite.facecheck.FacePointList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The makeup processor as the home screen prepares it: its model archives are copied out of the
 * assets and unpacked, the 68 face landmarks are found in the photo, and the grab-cut region grown
 * from a touched point covers the face and not the backdrop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeupModelsTest {

    private static final int W = 240, H = 240, CX = 120, CY = 110, RX = 60, RY = 80;

    private static boolean inFace(int x, int y) {
        double dx = (x - CX) / (double) RX, dy = (y - CY) / (double) RY;
        return dx * dx + dy * dy <= 1.0;
    }

    @Test
    public void modelsLandmarksAndRegion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int[] pixels = new int[W * H];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                pixels[y * W + x] = inFace(x, y) ? 0xFFE0AC8C : 0xFF3050A0;
            }
        }
        Bitmap photo = Bitmap.createBitmap(pixels, W, H, Bitmap.Config.ARGB_8888);

        MakeupProcessor processor = new MakeupProcessor(app);
        String root = processor.prepareModels();
        assertTrue(new File(root, "openface/openface.txt").exists());
        assertTrue(new File(root, "modledata/modledata.txt").exists());

        FacePointList face = MakeupProcessor.detectFeatures(photo);
        assertEquals(1, face.count);
        assertEquals(68, face.points.size());
        for (Point p : face.points) {
            assertTrue(p.x >= CX - RX - 2 && p.x <= CX + RX + 2 && p.y >= CY - RY - 2 && p.y <= CY + RY + 2);
        }
        assertTrue(face.points.get(36).x < face.points.get(45).x);   // eye corners left to right

        final int[][] region = new int[1][];
        processor.setCallback(result -> region[0] = result);
        int[] labels = new int[W * H];
        processor.parseMakeup(photo, labels, new int[W * H],
                Collections.singletonList(new Point(CX, CY)), 0);
        for (int i = 0; i < 200 && region[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(region[0]);
        for (int y = 0; y < H; y += 3) {
            for (int x = 0; x < W; x += 3) {
                assertEquals(inFace(x, y) ? 255 : 0, region[0][y * W + x]);
                assertEquals(inFace(x, y) ? 1 : 0, labels[y * W + x]);
            }
        }
    }
}
