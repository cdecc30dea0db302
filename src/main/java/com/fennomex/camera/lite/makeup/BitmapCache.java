/*
 * Holds one bitmap in static fields shared across the app, plus an enabled flag. recycleShared
 * frees that bitmap and nulls the field, but only while isIdle sees pendingCount at zero.
 */
package com.fennomex.camera.lite.makeup;

import android.graphics.Bitmap;

public class BitmapCache {
    public static Bitmap sharedBitmap;
    public static boolean enabled;
    private static volatile int pendingCount = 0;

    public static void recycleShared() {
        if (isIdle()) {
            if (sharedBitmap != null) {
                if (!sharedBitmap.isRecycled()) {
                    sharedBitmap.recycle();
                }
                sharedBitmap = null;
            }
        }
    }

    public static boolean isIdle() {
        return pendingCount == 0;
    }

}
