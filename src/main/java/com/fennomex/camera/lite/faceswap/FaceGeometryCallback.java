/*
 * Carries the state of one face swap between the renderer's two stages. When the face-blend stage
 * reports its image, face data and mesh, this callback starts the feather-blend stage with the
 * target face data, the mask and the feather bitmap. It holds every input of the swap so that
 * SwapResultCallback can later read the start time, both FacialData objects, the cache key and the
 * listener through it.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.render.Mesh;
import com.fennomex.camera.lite.faceswap.compose.FaceSwapRenderer2;
import com.fennomex.camera.lite.faceswap.landmark.FacialData;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.List;

final class FaceGeometryCallback extends Lambda implements Function3 {
    final FacialData targetFaceData;
    final long startTime;
    final FacialData sourceFaceData;
    final FaceSwapEditPresenter presenter;
    final List sourceFacePoints;
    final List targetFacePoints;
    final Bitmap sourceImage;
    final Bitmap targetImage;
    final Bitmap maskImage;
    final Bitmap featherImage;
    final String cacheKey;
    final FaceSwapEditPresenter.ISwapFaceResultListener listener;

    @Override
    public Object invoke(Object image, Object faceData, Object mesh) {
        this.onGeometryReady((Bitmap) image, (FacialData) faceData, (Mesh) mesh);
        return Unit.INSTANCE;
    }

    public final void onGeometryReady(Bitmap fImage, FacialData fData, Mesh geometry) {
        Intrinsics.checkParameterIsNotNull(fImage, "fImage");
        Intrinsics.checkParameterIsNotNull(fData, "fData");
        Intrinsics.checkParameterIsNotNull(geometry, "geometry");
        // The feather-blend result goes to SwapResultCallback, which reads this object's fields to
        // finish the swap.
        FaceSwapRenderer2.companion.featherBlend(this.maskImage, this.targetFaceData, fImage, fData, geometry, this.featherImage, (Function1) (new SwapResultCallback(this)));
    }

    FaceGeometryCallback(FacialData targetFaceData, long startTime, FacialData sourceFaceData, FaceSwapEditPresenter presenter, List sourceFacePoints, List targetFacePoints, Bitmap sourceImage, Bitmap targetImage, Bitmap maskImage, Bitmap featherImage, String cacheKey, FaceSwapEditPresenter.ISwapFaceResultListener listener) {
        // Arity 3 matches the three-argument invoke.
        super(3);
        this.targetFaceData = targetFaceData;
        this.startTime = startTime;
        this.sourceFaceData = sourceFaceData;
        this.presenter = presenter;
        this.sourceFacePoints = sourceFacePoints;
        this.targetFacePoints = targetFacePoints;
        this.sourceImage = sourceImage;
        this.targetImage = targetImage;
        this.maskImage = maskImage;
        this.featherImage = featherImage;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }
}
