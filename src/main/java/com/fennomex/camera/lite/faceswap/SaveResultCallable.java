/*
 * Background step of the save action: it picks the face-swap result bitmap, asks the engine to
 * store it, and returns both file paths in an ImagePathHolder. When the presenter has a sticker
 * selected, it reads the LRU entry keyed by that sticker's file path; otherwise it uses the single
 * bitmap from getCachedBitmap. It returns null when no bitmap is available or the engine gives no
 * path, and SaveTaskContinuation then does nothing.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.model.ImagePathHolder;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class SaveResultCallable implements Callable<ImagePathHolder> {
    /**
     * Calls cacheBitmap for the main path and saveBitmap for the second path. Both run before the
     * empty check, so saveBitmap still runs when cacheBitmap gives nothing. Without an engine both
     * paths are null and the result is null.
     */
    private final ImagePathHolder buildResult(Bitmap bitmap) {
        FaceSwapBridge engine = FaceSwapManager.INSTANCE.getEngine();
        String imagePath = engine != null ? engine.cacheBitmap(bitmap) : null;
        FaceSwapBridge engine2 = FaceSwapManager.INSTANCE.getEngine();
        String noMarkerImagePath = engine2 != null ? engine2.saveBitmap(bitmap) : null;
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        if (imagePath != null) {
            return new ImagePathHolder(imagePath, noMarkerImagePath);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    final FaceSwapEditPresenter presenter;
    SaveResultCallable(FaceSwapEditPresenter faceSwapEditPresenter) {
        this.presenter = faceSwapEditPresenter;
    }

    @Override
    public ImagePathHolder call() {
        if (FaceSwapEditPresenter.getDebugEnabled(this.presenter)) {
            Log.d(FaceSwapEditPresenter.getLogTag(this.presenter), "FaceSwapEditPresenter->onSaveButtonListener  mPreSelectResourceInfo->" + FaceSwapEditPresenter.getStickerInfo(this.presenter));
        }
        if (FaceSwapEditPresenter.getStickerInfo(this.presenter) != null) {
            FaceSwapBitmapCache faceSwapBitmapCache = FaceSwapBitmapCache.INSTANCE;
            StickerInfo stickerInfo = FaceSwapEditPresenter.getStickerInfo(this.presenter);
            if (stickerInfo == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // getBitmap returns null for a missing or recycled entry, and that ends the save with
            // null.
            Bitmap bitmap = faceSwapBitmapCache.getBitmap(stickerInfo.getFilePath());
            if (FaceSwapEditPresenter.getDebugEnabled(this.presenter)) {
                Log.d(FaceSwapEditPresenter.getLogTag(this.presenter), "FaceSwapEditPresenter->onSaveButtonListener  bitmap->" + bitmap);
            }
            if (bitmap != null) {
                return buildResult(bitmap);
            }
        } else {
            Bitmap bitmap = FaceSwapBitmapCache.INSTANCE.getCachedBitmap();
            if (bitmap != null) {
                return buildResult(bitmap);
            }
        }
        return null;
    }
}
