/*
 * Runnable that uploads a bitmap as the ImageRenderer's texture on the GL thread, records its size
 * and rebuilds the coordinate buffers.
 */
package com.fennomex.camera.lite.gl;

import android.graphics.Bitmap;

class SetImageTask implements Runnable {
    final ImageRenderer renderer;
    final Bitmap bitmap;
    final boolean reuseTexture;

    SetImageTask(ImageRenderer renderer, Bitmap bitmap, boolean reuseTexture) {
        this.renderer = renderer;
        this.bitmap = bitmap;
        this.reuseTexture = reuseTexture;
    }

    @Override
    public void run() {
        Bitmap resizedBitmap = null;

        // odd widths are padded by one pixel before upload
        if (bitmap.getWidth() % 2 == 1) {
            // A 1001-pixel-wide image uploads as 1002 wide with widthPadding 1, while imageWidth
            // stays 1001 because it is read from the original bitmap.
            resizedBitmap = Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() + 1, bitmap.getHeight(), true);
            renderer.widthPadding = 1;
        } else {
            renderer.widthPadding = 0;
        }
        // Passes the current textureId and the reuse flag, so an existing texture can be refilled.
        renderer.textureId = AssetBitmapLoader.loadTexture(resizedBitmap != null ? resizedBitmap : bitmap, renderer.textureId, reuseTexture);
        if (resizedBitmap != null) {
            // Only the temporary padded copy is recycled; the caller's bitmap is left alone.
            resizedBitmap.recycle();
        }
        renderer.imageWidth = bitmap.getWidth();
        renderer.imageHeight = bitmap.getHeight();
        renderer.updateBuffers();
    }
}
