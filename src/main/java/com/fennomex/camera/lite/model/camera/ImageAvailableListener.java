/*
 * Copies the first plane of each new image into a byte array and hands it to the owner's picture
 * callback with a null camera argument.
 */
package com.fennomex.camera.lite.model.camera;

import android.media.Image;
import android.media.ImageReader;

import java.nio.ByteBuffer;

class ImageAvailableListener implements ImageReader.OnImageAvailableListener {

    final Camera2Impl owner;

    ImageAvailableListener(Camera2Impl camera2Impl) {
        owner = camera2Impl;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireNextImage();
        int format = image.getPlanes().length;
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] data;
        if (buffer != null) {
            data = new byte[buffer.remaining()];
            buffer.get(data);
            if (owner.pictureCallback != null) {
                owner.pictureCallback.onPictureTaken(data, null);
            }
        }
        // Closing returns the buffer to the reader; otherwise it stops delivering once its maximum
        // image count is held.
        image.close();
    }
}
