/*
 * Draws one bitmap onto a scene; a scene renderer calls this lambda with its Scene. invokeScene
 * queues a draw block that builds a sprite from the bitmap and the mesh, places it, renders it
 * into the scene's current frame, and frees it.
 */
package com.fennomex.camera.lite.faceswap.compose;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Orientation;
import com.pribetix.coregraphics.render.FrameProviderKt;
import com.pribetix.coregraphics.render.GlHelper;
import com.pribetix.coregraphics.render.Mesh;
import com.pribetix.coregraphics.render.SingleInputFilter;
import com.pribetix.coregraphics.render.Sprite;
import com.pribetix.coregraphics.scene.Scene;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BackgroundSceneBuilder extends Lambda implements Function1 {

    final Bitmap bitmap;

    final Mesh layerConfig;

    final Matrix2D transform;

     public void invokeScene(Scene scene) {
        scene.draw(new Function0() {
            @Override
            public final Object invoke() {
                Sprite drawBg = new Sprite("bg", bitmap, new SingleInputFilter(null, null, null, 7, null), layerConfig);
                drawBg.getGeometry().setUvTransform(GlHelper.INSTANCE.orientationMatrix(Orientation.UP, false));
                // The vertex transform combines the caller's transform with this scene's view
                // matrix, so the bitmap is placed within the scene's view. The UV orientation is
                // upright and unflipped.
                drawBg.getGeometry().setVertexTransform(transform.concat(scene.getViewMatrix()));
                drawBg.draw(FrameProviderKt.getCurrent(scene), true);
                // The sprite is released straight after it draws, so each draw block builds and
                // frees its own sprite and none outlives the block.
                drawBg.release();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final Object invoke(Object p1) {
        this.invokeScene((Scene)p1);
        return Unit.INSTANCE;
    }

    BackgroundSceneBuilder(Bitmap bitmap, Mesh layerConfig, Matrix2D transform) {
        super(1);
        this.bitmap = bitmap;
        this.layerConfig = layerConfig;
        this.transform = transform;
    }
}
