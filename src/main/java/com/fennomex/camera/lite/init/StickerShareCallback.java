/*
 * Lets the sticker module save bitmaps with the stored context and share a saved file through the
 * common share page.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;
import android.graphics.Bitmap;

import com.pribetix.camera.sticker.ShareCallback;
import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.model.image.SaveEditedImage;

import kotlin.jvm.internal.Intrinsics;

public final class StickerShareCallback implements ShareCallback {

    final Context context;

    StickerShareCallback(Context context) {
        this.context = context;
    }

    @Override
    public String saveBitmap(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap , "bitmap");
        // This writes a temporary copy, while getSharePath writes the kept one and throws if its
        // path is null.
        return SaveEditedImage.saveTempBitmap(context , bitmap);
    }

    @Override
    public String getSharePath(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap , "bitmap");
        String path = SaveEditedImage.saveBitmap(context , bitmap);
        Intrinsics.checkExpressionValueIsNotNull((Object)path , "SaveEditedImage.saveBitmap(context, bitmap)");
        return path;
    }

    @Override
    public void share(Context context, String filePath, String templateId , String fromSource) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(filePath , "filePath");
        Intrinsics.checkParameterIsNotNull(fromSource , "fromSource");
        // templateId is not null-checked, and the passed context, not the stored one, starts the
        // share page.
        context.startActivity(CommonShareActivity.buildShareIntent(context , filePath , templateId , fromSource));
    }
}
