/*
 * Gives the puzzle module its editor class, ways to save images, and a share action that starts
 * the share page built for puzzles.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;
import android.graphics.Bitmap;

import com.fennomex.camera.lite.activites.CommonShareActivity;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.model.image.SaveEditedImage;
import com.fennomex.camera.lite.puzzle.ImageShareCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PuzzleCallbacks implements ImageShareCallback {

    final Context context;

    PuzzleCallbacks(Context context) {
        this.context = context;
    }

    @Override
    public Class<?> getEditorClass() {
        return GalleryActivity.class;
    }

    /**
     * 保存和获取文件路径
     */
    @Override
    public String getImagePath(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap , "bitmap");
        // Writes the kept copy with the stored context; the next check throws if the path is null,
        // so callers always get a non-null path.
        String path = SaveEditedImage.saveBitmap(context , bitmap);
        Intrinsics.checkExpressionValueIsNotNull((Object)path , "SaveEditedImage.saveBitmap(context, bitmap)");
        return path;
    }

    @Override
    public String getThumbPath(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap , "bitmap");
       // Writes a temporary copy and returns its path without the null check that getImagePath
       // makes.
       return SaveEditedImage.saveTempBitmap(context, bitmap);
    }

    @Override
    public void shareImage(Context context, String type, int position , String filePath , String templateId , String fromSource) {
        Intrinsics.checkParameterIsNotNull(context , "context");
        Intrinsics.checkParameterIsNotNull(type , "type");
        Intrinsics.checkParameterIsNotNull(filePath , "filePath");
        Intrinsics.checkParameterIsNotNull(fromSource , "fromSource");
        // templateId alone is not null-checked and is passed on as given, so it may be null.
        context.startActivity(CommonShareActivity.buildPuzzleShareIntent(context, position , filePath, templateId, type , fromSource ));
    }


}
