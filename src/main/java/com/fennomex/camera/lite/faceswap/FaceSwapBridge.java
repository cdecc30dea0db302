package com.fennomex.camera.lite.faceswap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

/**
 * Host-side operations the face swap screens call: intents, store resources, bitmap saving and
 * caching, face checks.
 */
public interface FaceSwapBridge {
    Intent createIntent(Context context, String str);

    StickerInfo getStoreResource();

    String saveBitmap(Bitmap bitmap);

    void startEdit(Context context, String str, String str2, String str3, String str4);

    String cacheBitmap(Bitmap bitmap);

    FacePointList checkFace(Bitmap bitmap);
}
