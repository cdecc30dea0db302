package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.faceswap.landmark.FacialData;
import com.fennomex.camera.lite.utils.NcnnModel;
import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Point2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Landmarks found by the model (its stand-in) in two photos feed the face geometry: the second
 * photo's face is aligned onto the first.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceLandmarkTest {

    private static Bitmap photoWithFace(int cx, int cy, int rx, int ry) {
        int w = 400, h = 400;
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                double dx = (x - cx) / (double) rx, dy = (y - cy) / (double) ry;
                pixels[y * w + x] = dx * dx + dy * dy <= 1.0 ? 0xFFE0AC8C : 0xFF3050A0;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static List<Point2> landmarks(NcnnModel model, Bitmap photo) {
        int[] out = new int[136];
        int[] count = new int[1];
        model.GetFaceFeature(photo, out, count);
        assertEquals(1, count[0]);
        List<Point2> points = new ArrayList<>();
        for (int k = 0; k < 68; k++) {
            points.add(new Point2(out[k * 2], out[k * 2 + 1]));
        }
        return points;
    }

    @Test
    public void landmarksOfTwoPhotosAlign() {
        NcnnModel model = new NcnnModel();
        model.InitFaceFeatureDet("modle");
        FacialData face = new FacialData(landmarks(model, photoWithFace(200, 210, 80, 100)));
        FacialData other = new FacialData(landmarks(model, photoWithFace(120, 150, 40, 50)));

        assertTrue(face.getEyeDistance() > 20f);
        assertEquals(0.5f, other.getEyeDistance() / face.getEyeDistance(), 0.05f);

        Matrix2D back = other.alignTo(face);
        FacialData aligned = other.transform(back);
        for (int i = 0; i < 7; i++) {
            assertEquals(face.getAlignmentPoints().get(i).getX(), aligned.getAlignmentPoints().get(i).getX(), 3f);
            assertEquals(face.getAlignmentPoints().get(i).getY(), aligned.getAlignmentPoints().get(i).getY(), 3f);
        }
    }
}
