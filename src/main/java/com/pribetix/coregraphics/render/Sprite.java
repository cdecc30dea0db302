package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;

/**
 * A bitmap drawn through a filter with a mesh. The texture is uploaded on the first draw (on the
 * GL thread) and freed by release().
 */
public class Sprite {

    private final String name;
    private final Bitmap bitmap;
    private final SingleInputFilter filter;
    private final Mesh geometry;
    private BlendMode blendMode = BlendMode.ALPHA;
    private int textureId;

    public Sprite(String name, Bitmap bitmap, SingleInputFilter filter, Mesh geometry) {
        this.name = name;
        this.bitmap = bitmap;
        this.filter = filter == null ? new SingleInputFilter() : filter;
        this.geometry = geometry;
    }

    public Sprite(String name, Bitmap bitmap, SingleInputFilter filter, GeometryData geometry) {
        this(name, bitmap, filter, new Mesh(geometry));
    }

    public final String getName() {
        return name;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final Mesh getGeometry() {
        return geometry;
    }

    public final void setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
    }

    public final BlendMode getBlendMode() {
        return blendMode;
    }

    /**
     * Draws into the bound framebuffer.
     */
    public void draw() {
        if (textureId == 0) {
            textureId = GlHelper.INSTANCE.createTexture(bitmap);
        }
        filter.draw(textureId, geometry, blendMode);
    }

    /**
     * Draws into target, clearing it first when clear is set.
     */
    public void draw(FrameBuffer target, boolean clear) {
        if (target == null) {
            draw();
            return;
        }
        target.render(clear, new kotlin.jvm.functions.Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                draw();
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    public void release() {
        GlHelper.INSTANCE.deleteTexture(textureId);
        textureId = 0;
        filter.release();
    }
}
