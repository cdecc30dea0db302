package com.fennomex.camera.lite.edit.rotate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * A quarter turn swaps the picture's sides and moves its corners; a straighten angle zooms in so
 * no empty corner is left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RotateMaskViewTest {

    @Test
    public void turnsAndStraightens() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawRect(0, 0, 40, 40, red); // red top-left corner

        RotateMaskView view = new RotateMaskView(RuntimeEnvironment.getApplication());
        view.setSourceBitmap(photo);
        view.setRotate(90);
        Bitmap turned = view.getRotatedBitmap();
        assertEquals(100, turned.getWidth());
        assertEquals(200, turned.getHeight());
        // turned clockwise, the top-left corner goes to the top-right
        assertEquals(Color.RED, turned.getPixel(95, 5));
        assertEquals(Color.BLUE, turned.getPixel(5, 5));

        view.reset();
        view.setAngle(10f);
        Bitmap straight = view.getRotatedBitmap();
        assertEquals(200, straight.getWidth());
        // no transparent corner after straightening
        assertEquals(255, Color.alpha(straight.getPixel(0, 0)));
        assertEquals(255, Color.alpha(straight.getPixel(199, 99)));
    }
}
