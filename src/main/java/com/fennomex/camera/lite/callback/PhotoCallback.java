/*
 * Takes a ready Bitmap with its CutoutEditMeta, or a photo path, and supplies the current image on
 * request.
 */
package com.fennomex.camera.lite.callback;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.model.cutout.CutoutEditMeta;

public interface PhotoCallback {

    void onPhotoReady(Bitmap bitmap, CutoutEditMeta editMeta);

    void onPhotoPath(String path);

    Bitmap getCurrentImage();

}
