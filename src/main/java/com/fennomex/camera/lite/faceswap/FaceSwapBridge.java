/*
 * Declares what the face swap feature asks of its host: a launch intent, starting the editor with
 * two image paths, saving or caching a bitmap, face point detection on a bitmap, and a store
 * sticker.
 */
package com.fennomex.camera.lite.faceswap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

public interface FaceSwapBridge {
    Intent createIntent(Context context, String fromSource);

    StickerInfo getStoreResource();

    String saveBitmap(Bitmap bitmap);

    void startEdit(Context context, String path, String noMarkerPath, String fromSource, String templateId);

    String cacheBitmap(Bitmap bitmap);

    FacePointList checkFace(Bitmap bitmap);
}
