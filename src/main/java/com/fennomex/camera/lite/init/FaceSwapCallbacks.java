/*
 * Bridges the face swap module to the app: it opens the camera, saves or caches bitmaps through
 * SaveEditedImage with the stored context, detects facial features, supplies the current store
 * sticker and opens the share page after editing.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.faceswap.FaceSwapBridge;
import com.fennomex.camera.lite.makeup.MakeupProcessor;
import com.fennomex.camera.lite.model.image.SaveEditedImage;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

final class FaceSwapCallbacks implements FaceSwapBridge {
    final Context context;

    FaceSwapCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public Intent createIntent(Context context, String fromSource) {
        // false is passed as the second argument of the camera intent, unlike the store's type 6
        // launch, which passes true.
        return CameraActivity.createIntent(context, false, fromSource);
    }

    @Override
    public String saveBitmap(Bitmap bitmap) {
        return SaveEditedImage.saveBitmap(context , bitmap);
    }

    @Override
    public String cacheBitmap(Bitmap bitmap) {
        // Writes a temporary copy, where saveBitmap writes the kept one.
        return SaveEditedImage.saveTempBitmap(this.context, bitmap);
    }

    @Override
    public FacePointList checkFace(Bitmap bitmap) {
        return MakeupProcessor.detectFeatures(bitmap);
    }

    @Override
    public StickerInfo getStoreResource() {
        // Null unless StoreInit holds store data with a material, set by a type 4 or 5 feed launch
        // or a type 4, 5 or 6 store launch and not reset since.
        return StoreInit.getStoreInfo();
    }

    @Override
    public void startEdit(Context context, String path, String noMarkerPath, @NonNull String fromSource, String templateId) {
        // Uses the passed context, not the stored one. 0 is a fixed final argument. The face swap
        // save (SaveTaskContinuation) passes the picture, its copy without marker, its page and the
        // template's sticker id, in that order.
        context.startActivity(CommonShareActivity.buildShareIntentWithExtra(context ,path , templateId ,noMarkerPath , fromSource , 0 ));
    }
}
