/*
 * Warps and blends one face image onto another through a shared mesh and renders the result
 * off-screen. blendFaces first gets a correction transform and output size from the face data,
 * then aligns the background face to that face and builds a contour mesh. The mesh is mapped back
 * into background-image space so it can sample the full background bitmap, and it is drawn under
 * the combined alignment and correction transform. featherBlend renders a foreground onto a
 * background-sized target with a feather bitmap. Both methods hand their result to the completion
 * callback through the render target rather than returning it.
 */
package com.fennomex.camera.lite.faceswap.compose;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Rect2;
import com.pribetix.coregraphics.render.Mesh;
import com.pribetix.coregraphics.render.RenderTarget;
import com.fennomex.camera.lite.faceswap.landmark.FacialData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FaceSwapRenderer2 {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The completion receives a bitmap, the face data and the mesh, as typed by its Function3.
         * The render target size comes from the correction size truncated to int, so 255.9 by
         * 300.2 becomes a 255 by 300 target.
         */
        public final void blendFaces(Bitmap faceImage, FacialData faceData, float centralizeThreshold, FacialData bgFaceData, Bitmap bgFaceImage, Function3<? super Bitmap, ? super FacialData, ? super Mesh, Unit> completion) {
            Intrinsics.checkParameterIsNotNull(faceImage, "faceImage");
            Intrinsics.checkParameterIsNotNull(faceData, "faceData");
            Intrinsics.checkParameterIsNotNull(bgFaceData, "bgFaceData");
            Intrinsics.checkParameterIsNotNull(bgFaceImage, "bgFaceImage");
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            FacialData.CorrectionInfo computeCorrection = faceData.computeCorrection(centralizeThreshold);
            Matrix2D transform = computeCorrection.getMatrix();
            int width = (int) computeCorrection.getSize().getWidth();
            int height = (int) computeCorrection.getSize().getHeight();
            Matrix2D alignTransform = bgFaceData.alignTo(faceData);
            // The background face is moved into the face's space before its brow shape is matched,
            // so targetMesh lies in the corrected face's coordinates.
            Mesh targetMesh = faceData.matchContour(bgFaceData.transform(alignTransform).getBrowShape());
            // Inverting the alignment maps the same mesh back into background-image coordinates,
            // which are the ones its texture frame refers to.
            Mesh bgMesh = targetMesh.transform(alignTransform.invert());
            // The texture frame spans the whole background bitmap, from (0, 0) to its width and
            // height.
            bgMesh.applyTextureFrame(new Rect2(0.0f, 0.0f, (float) bgFaceImage.getWidth(), (float) bgFaceImage.getHeight()));
            Matrix2D bgTransform = alignTransform.concat(transform);
            // Render into the corrected face frame; the handler receives the result and the render target
            RenderTarget renderTarget = new RenderTarget(width, height);
            renderTarget.render(new BackgroundSceneBuilder(bgFaceImage, bgMesh, bgTransform),
                    new FaceSwapRenderer(faceImage, targetMesh, renderTarget, transform, faceData, completion));
        }

        /**
         * The output always matches the background's pixel size, and the foreground is placed by
         * aligning its face data to the background's.
         */
        public final void featherBlend(Bitmap bg, FacialData bgFaceData, Bitmap fg, FacialData fgFaceData, Mesh geometry, Bitmap featherBitmap, Function1<? super Bitmap, Unit> completion) {
            Intrinsics.checkParameterIsNotNull(bg, "bg");
            Intrinsics.checkParameterIsNotNull(bgFaceData, "bgFaceData");
            Intrinsics.checkParameterIsNotNull(fg, "fg");
            Intrinsics.checkParameterIsNotNull(fgFaceData, "fgFaceData");
            Intrinsics.checkParameterIsNotNull(geometry, "geometry");
            Intrinsics.checkParameterIsNotNull(featherBitmap, "featherBitmap");
            Intrinsics.checkParameterIsNotNull(completion, "completion");
            Matrix2D alignTransform = fgFaceData.alignTo(bgFaceData);
            RenderTarget renderTarget = new RenderTarget(bg.getWidth(), bg.getHeight());
            renderTarget.render(new SceneBuilder(bg, fg, alignTransform, featherBitmap, geometry),
                    new BitmapCallbackWrapper(completion, renderTarget));
        }
    }
}
