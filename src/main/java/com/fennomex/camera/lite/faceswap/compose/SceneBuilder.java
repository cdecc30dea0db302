/*
 * Composites a background, a foreground and a feather mask inside one scene draw block. The
 * background fills the current frame. The foreground is placed by a matrix built from its size,
 * transform and the view matrix, and drawn into the first frame. The feather mask is drawn with
 * the mesh and transform into the second frame. A blend filter then combines the three frame
 * textures. Each sprite is released as soon as it has drawn, and the blend must come last because
 * it reads all three outputs.
 */
package com.fennomex.camera.lite.faceswap.compose;

import android.graphics.Bitmap;

import com.pribetix.coregraphics.filter.BlendFilter;
import com.pribetix.coregraphics.filter.DefaultBlendFilter;
import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Orientation;
import com.pribetix.coregraphics.geometry.Size2;
import com.pribetix.coregraphics.render.FrameProviderKt;
import com.pribetix.coregraphics.render.GlHelper;
import com.pribetix.coregraphics.render.Mesh;
import com.pribetix.coregraphics.render.PlaneGeometry;
import com.pribetix.coregraphics.render.SingleInputFilter;
import com.pribetix.coregraphics.render.Sprite;
import com.pribetix.coregraphics.scene.Scene;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SceneBuilder extends Lambda implements Function1 {

    final Bitmap background;

    final Bitmap foreground;

    final Matrix2D transform;

    final Bitmap feather;

    final Mesh layerConfig;

      public void invokeScene(Scene scene) {
        scene.draw(new Function0() {
            @Override
            public final Object invoke() {
                // Draw background, foreground and feather mask into separate frames, then blend them
                Sprite background = new Sprite("bg", SceneBuilder.this.background, new SingleInputFilter(null, null, null, 7, null), new PlaneGeometry(1, 1));
                background.getGeometry().setUvTransform(GlHelper.INSTANCE.orientationMatrix(Orientation.UP, true));
                background.draw(FrameProviderKt.getCurrent(scene), true);
                background.release();
                Sprite foreSprite = new Sprite("fg", SceneBuilder.this.foreground, new SingleInputFilter(null, null, null, 7, null), new PlaneGeometry(1, 1));
                // This matrix is built from the foreground's pixel size and then combined with
                // transform and the view matrix, so a change in foreground size changes its
                // placement.
                Matrix2D fgMatrix = GlHelper.INSTANCE.textureMatrix(new Size2(SceneBuilder.this.foreground.getWidth(), SceneBuilder.this.foreground.getHeight())).concat(SceneBuilder.this.transform).concat(scene.getViewMatrix());
                foreSprite.getGeometry().setVertexTransform(fgMatrix);
                foreSprite.getGeometry().setUvTransform(GlHelper.INSTANCE.orientationMatrix(Orientation.UP, false));
                foreSprite.draw(FrameProviderKt.getFirst(scene), true);
                foreSprite.release();
                // The mask uses layerConfig as its mesh and the same transform, so its shape comes
                // from the mesh rather than from a unit plane.
                Sprite feather = new Sprite("feather", SceneBuilder.this.feather, new SingleInputFilter(null, null, null, 7, null), SceneBuilder.this.layerConfig);
                feather.getGeometry().setVertexTransform(SceneBuilder.this.transform.concat(scene.getViewMatrix()));
                feather.draw(FrameProviderKt.getSecond(scene), true);
                feather.release();
                BlendFilter blend = new DefaultBlendFilter(null, null);
                // The blend reads the output textures of the current, first and second frames,
                // using the scene's flip setting. Their content is only ready because the three
                // draws above have already run.
                blend.drawTextures(FrameProviderKt.getCurrent(scene).getOutput().getId(),
                        FrameProviderKt.getFirst(scene).getOutput().getId(), FrameProviderKt.getSecond(scene).getOutput().getId(), FrameProviderKt.flip(scene), true);
                blend.release();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public final Object invoke(Object p1) {
        this.invokeScene((Scene)p1);
        return Unit.INSTANCE;
    }

    SceneBuilder(Bitmap background, Bitmap foreground, Matrix2D transform, Bitmap feather, Mesh layerConfig) {
        super(1);
        this.background = background;
        this.foreground = foreground;
        this.transform = transform;
        this.feather = feather;
        this.layerConfig = layerConfig;
    }
}
