package com.fennomex.camera.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import static org.junit.Assert.assertTrue;

/**
 * Grounds of the words of a window the code makes transparent (a dialog, a popup): such a window
 * shows the dimmed screen behind it wherever its layout draws nothing, so its words need a ground
 * drawn by the layout itself.
 */
public final class OwnGround {

    /**
     * The colour under the centre of {@code word} drawn by the first opaque background (of any
     * drawable, shapes included) on the way up to its window's root; fails if its window draws none there.
     */
    public static int of(TextView word) {
        int[] at = new int[2];
        word.getLocationInWindow(at);
        int x = at[0] + word.getWidth() / 2;
        int y = at[1] + word.getHeight() / 2;
        for (Object p = word; p instanceof View; p = ((View) p).getParent()) {
            View v = (View) p;
            Drawable ground = v.getBackground() == null ? null : v.getBackground().getCurrent();
            if (ground == null || v.getWidth() == 0 || v.getHeight() == 0) {
                continue;
            }
            Bitmap drawn = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Rect bounds = ground.copyBounds();
            ground.setBounds(0, 0, v.getWidth(), v.getHeight());
            ground.draw(new Canvas(drawn));
            ground.setBounds(bounds);
            int[] from = new int[2];
            v.getLocationInWindow(from);
            int colour = drawn.getPixel(x - from[0], y - from[1]);
            if (Color.alpha(colour) == 255) {
                return colour;
            }
        }
        throw new AssertionError(word.getText() + " has no ground of its own: its window shows the screen behind it");
    }

    /** Each of {@code words} is shown and reads at 3:1 or better on the ground its window draws under it. */
    public static void assertWordsRead(TextView... words) {
        for (TextView word : words) {
            assertTrue(word.getText() + " not shown", word.isShown() && word.getWidth() > 0 && word.length() > 0);
            StoreFromHomeStandInTest.assertReads(word, of(word));
        }
    }
}
