/*
 * Computes the axis-aligned bounding box of a flat x,y point array, rounding each coordinate to
 * one decimal place first.
 */
package com.fennomex.camera.lite.sticker;

import android.graphics.RectF;

import androidx.annotation.NonNull;

class PointBoundsUtil {
    public static void rectFromPoints(@NonNull RectF rect, @NonNull float[] points) {
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        for (int i = 1; i < points.length; i += 2) {
            // Rounds to tenths: 1.26 becomes round(12.6) / 10 = 1.3.
            float px = Math.round(points[i - 1] * 10.0F) / 10.0F;
            float py = Math.round(points[i] * 10.0F) / 10.0F;
            rect.left = px < rect.left ? px : rect.left;
            rect.top = py < rect.top ? py : rect.top;
            rect.right = px > rect.right ? px : rect.right;
            rect.bottom = py > rect.bottom ? py : rect.bottom;
        }
        // With an empty array, the starting infinities stay inverted and sort swaps them, giving a
        // rect that spans all values.
        rect.sort();
    }
}
