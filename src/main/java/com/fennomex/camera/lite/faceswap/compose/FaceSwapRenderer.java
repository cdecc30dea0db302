/*
 * Takes a rendered background bitmap and redraws the source bitmap through a scene renderer. It
 * then colour-matches that render to the background and hands the result to a pipeline.
 * onBackgroundReady computes the background's colour statistics, prepares a mesh framed to the
 * source bitmap's size, and starts a render whose draw block places the source sprite using
 * transform and the scene's view matrix. When the render yields its bitmap, the second callback
 * matches histograms and transfers colour statistics. It then recycles the intermediate bitmaps,
 * transforms the face data and mesh, calls pipeline with the three results, and finally releases
 * the scene renderer.
 */
package com.fennomex.camera.lite.faceswap.compose;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.color.ColorTransfer;
import com.pribetix.coregraphics.color.HistogramMatcher;
import com.pribetix.coregraphics.color.ImageStatistics;
import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Orientation;
import com.pribetix.coregraphics.geometry.Rect2;
import com.pribetix.coregraphics.render.FrameProviderKt;
import com.pribetix.coregraphics.render.GlHelper;
import com.pribetix.coregraphics.render.Mesh;
import com.pribetix.coregraphics.render.SingleInputFilter;
import com.pribetix.coregraphics.render.Sprite;
import com.pribetix.coregraphics.scene.Scene;
import com.pribetix.coregraphics.scene.SceneRenderer;
import com.fennomex.camera.lite.faceswap.landmark.FacialData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class FaceSwapRenderer extends Lambda implements Function1 {

    final Bitmap sourceBitmap;

    final Mesh layerConfig;

    final SceneRenderer scene;

    final Matrix2D transform;

    final FacialData faceDetector;

    final Function3 pipeline;

    public final void onBackgroundReady(Bitmap bgBitmap) {
        // The statistics are computed before any rendering. The completion callback uses these
        // stats and then recycles bgBitmap, so the caller must not use bgBitmap after handing it
        // here.
        final ImageStatistics stats = ColorTransfer.Companion.computeImageStatistics(bgBitmap);
        // The frame covers the whole source bitmap in pixels. For example, a 720 x 1280 source
        // gives Rect2(0, 0, 720, 1280).
        final Rect2 frame = new Rect2(0.0F, 0.0F, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
        // The texture frame is applied to a clone rather than to layerConfig; layerConfig is
        // transformed separately for the pipeline.
        final Mesh layer = this.layerConfig.clone();
        layer.applyTextureFrame(frame);
        this.scene.render(new Function1() {
            public final void invokeScene(Scene scene) {
                scene.draw(new Function0() {
                    @Override
                    public final Object invoke() {
                        Sprite bgSprite = new Sprite("bg", FaceSwapRenderer.this.sourceBitmap, new SingleInputFilter(null, null, null, 7, null), layer);
                        bgSprite.getGeometry().setUvTransform(GlHelper.INSTANCE.orientationMatrix(Orientation.UP, false));
                        bgSprite.getGeometry().setVertexTransform(FaceSwapRenderer.this.transform.concat(scene.getViewMatrix()));
                        bgSprite.draw(FrameProviderKt.getCurrent(scene), true);
                        bgSprite.release();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public final Object invoke(Object p1) {
                this.invokeScene((Scene)p1);
                return Unit.INSTANCE;
            }
        }, new Function1() {
            // Matches the rendered face colours to the background, then hands the result on
            public final void onLoaderInvoked(Bitmap fgBitmap) {
                Bitmap histogramMatched = HistogramMatcher.Companion.matchHistogram(fgBitmap, bgBitmap);
                Bitmap bmp = ColorTransfer.Companion.transferColor(histogramMatched, stats);
                // All three bitmaps are recycled only after bmp has been produced from them. bmp
                // itself is passed on, not recycled.
                bgBitmap.recycle();
                histogramMatched.recycle();
                fgBitmap.recycle();
                FacialData faceData = faceDetector.transform(transform);
                Mesh layerMesh = layerConfig.transform(transform);
                pipeline.invoke(bmp, faceData, layerMesh);
                // The renderer is released last, after the pipeline call returns.
                scene.release();
            }

            @Override
            public final Object invoke(Object p1) {
                this.onLoaderInvoked((Bitmap)p1);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final Object invoke(Object p1) {
        this.onBackgroundReady((Bitmap)p1);
        return Unit.INSTANCE;
    }

    FaceSwapRenderer( Bitmap sourceBitmap, Mesh layerConfig,  SceneRenderer scene, Matrix2D transform,  FacialData faceDetector, Function3 pipeline) {
        super(1);
        this.sourceBitmap = sourceBitmap;
        this.layerConfig = layerConfig;
        this.scene = scene;
        this.transform = transform;
        this.faceDetector = faceDetector;
        this.pipeline = pipeline;
    }
}
