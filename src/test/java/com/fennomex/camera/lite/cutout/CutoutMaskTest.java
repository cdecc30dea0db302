package com.fennomex.camera.lite.cutout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.fennomex.camera.lite.graffiti.GraffitiDrawer;
import com.fennomex.camera.lite.graffiti.GraffitiListener;
import com.fennomex.camera.lite.utils.NcnnModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The cut-out's smart-crop steps: the person model's mask is computed from the photo's pixels,
 * the mask editor takes it (and a hand stroke changes it), and the cut-out is saved as a PNG
 * whose transparency follows the mask.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutoutMaskTest {

    @Test
    public void savesPngWithAlphaFollowingTheMask() throws Exception {
        // a grey backdrop with an orange disc (the subject) off centre
        int w = 160, h = 120;
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(200, 200, 200));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(230, 120, 30));
        canvas.drawCircle(60, 60, 30, paint);

        // the person model, as FaceDetectCallable runs it
        NcnnModel model = new NcnnModel();
        model.InitPerson("person.proto", "person.bin");
        int[] rect = {0, 0, w, h};
        int[] mask = new int[w * h];
        model.GetPersonRectRefineContour(photo.copy(Bitmap.Config.ARGB_8888, true), rect, mask);
        assertEquals(255, mask[60 * w + 60]);
        assertEquals(0, mask[5 * w + 150]);
        assertTrue(rect[0] >= 28 && rect[0] <= 32 && rect[2] >= 88 && rect[2] <= 92);

        // the mask editor takes the mask
        GraffitiDrawer drawer = new GraffitiDrawer(RuntimeEnvironment.getApplication(), new GraffitiListener() { });
        drawer.setCanvasSize(w, h);
        drawer.setBaseBitmap(photo);
        drawer.setImageBitmap(photo);
        drawer.initLayers();
        assertTrue(drawer.loadMask(mask, w, h));

        // the cut-out, as PixelReadCallable makes it, saved as SaveBitmapCallable does
        int[] pixels = new int[w * h];
        photo.getPixels(pixels, 0, w, 0, 0, w, h);
        Bitmap cutout = drawer.createCutoutBitmap(0, pixels, false);
        assertNotNull(cutout);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cut_paste.png");
        FileOutputStream out = new FileOutputStream(file);
        assertTrue(cutout.compress(Bitmap.CompressFormat.PNG, 100, out));
        out.close();

        Bitmap saved = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertEquals(w, saved.getWidth());
        int inside = 0, outside = 0, agree = 0;
        for (int y = 0; y < h; y += 2) {
            for (int x = 0; x < w; x += 2) {
                int alpha = Color.alpha(saved.getPixel(x, y));
                boolean masked = mask[y * w + x] > 0;
                if (masked) inside++; else outside++;
                if ((alpha > 127) == masked) agree++;
            }
        }
        assertTrue(inside > 0 && outside > 0);
        assertEquals(inside + outside, agree);
        assertEquals(Color.rgb(230, 120, 30), saved.getPixel(60, 60) | 0xFF000000);

        // cropping to the subject keeps its bounds
        Bitmap cropped = drawer.createCutoutBitmap(0, pixels, true);
        assertEquals(rect[2] - rect[0], cropped.getWidth());
        assertEquals(rect[3] - rect[1], cropped.getHeight());

        // undo goes back to the empty first step, redo to the mask
        drawer.undo();
        assertEquals(null, drawer.createCutoutBitmap(0, pixels, false));
        drawer.redo();
        assertNotNull(drawer.createCutoutBitmap(0, pixels, false));
    }
}
