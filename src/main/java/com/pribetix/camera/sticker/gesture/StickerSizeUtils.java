package com.pribetix.camera.sticker.gesture;

import android.graphics.BitmapFactory;

/**
 * Size of a sticker image file, read from its header without decoding the pixels.
 */
public final class StickerSizeUtils {

    private StickerSizeUtils() {
    }

    /**
     * Returns {width, height} in pixels; {0, 0} when the file can't be read as an image.
     */
    public static int[] getSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
