package com.fennomex.camera.lite.views.crop;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fennomex.camera.lite.callback.PhotoCallback;
import com.fennomex.camera.lite.model.cutout.CutoutEditMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A free crop frame is resized by an edge and moved by its inside, stopping at the picture's
 * side; the crop cuts the framed part out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropOverlayViewTest {

    private Bitmap cropped;

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 4, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void edgeResizesInsideMovesWithinThePicture() {
        final Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        CropOverlayView view = new CropOverlayView(RuntimeEnvironment.getApplication());
        view.setListener(new PhotoCallback() {
            @Override public void onPhotoReady(Bitmap bitmap, CutoutEditMeta editMeta) { cropped = bitmap; }
            @Override public void onPhotoPath(String path) { }
            @Override public Bitmap getCurrentImage() { return photo; }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);
        assertEquals(new RectF(0, 0, 400, 200), view.getFrame());

        // the right edge, grabbed at its middle, comes 150 in
        drag(view, 400, 100, 250, 100);
        assertEquals(new RectF(0, 0, 250, 200), view.getFrame());

        // the inside moves the frame 100 right
        drag(view, 100, 100, 200, 100);
        assertEquals(new RectF(100, 0, 350, 200), view.getFrame());

        // dragged further right, the frame stops at the picture's right side
        drag(view, 200, 100, 300, 100);
        assertEquals(new RectF(150, 0, 400, 200), view.getFrame());

        view.cropImage();
        assertNotNull(cropped);
        assertEquals(250, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }
}
