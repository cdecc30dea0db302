/*
 * Final step of a face swap. It receives the feather-blended bitmap, reports the elapsed time and
 * cancels the pending timeout message. It then caches a flipped copy under the swap's key and
 * delivers that copy to the listener.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;
import android.util.Log;

import com.fennomex.camera.lite.faceswap.compose.FaceUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SwapResultCallback extends Lambda implements Function1 {
    final FaceGeometryCallback outer;

    public final void onSwapped(Bitmap bitmap) {
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        if (outer.presenter.debugEnabled) {
            Log.d("devuser", "checkFaceFeaturePoints doSwapFace->结束时间 ：" + (System.currentTimeMillis() - outer.startTime));
        }

        outer.presenter.reportFaceSwapTime(System.currentTimeMillis() - outer.startTime);
        outer.presenter.handler.removeMessages(outer.presenter.timeoutWhat);
        // The flipped bitmap is the one kept; the original is recycled right after, so it must not
        // be used past this point.
        Bitmap bitmapFlip = FaceUtils.INSTANCE.flipBitmap(bitmap);
        bitmap.recycle();
        outer.sourceFaceData.clearCache();
        outer.targetFaceData.clearCache();
        // Caching before notifying lets applyCachedOrSwap answer a repeat request for this key
        // without rendering.
        FaceSwapBitmapCache.INSTANCE.putBitmap(outer.cacheKey, bitmapFlip);
        outer.listener.onSwapResult(bitmapFlip);
    }

    @Override
    public Object invoke(Object result) {
        this.onSwapped((Bitmap) result);
        return Unit.INSTANCE;
    }

    SwapResultCallback(FaceGeometryCallback outer) {
        super(1);
        this.outer = outer;
    }
}
