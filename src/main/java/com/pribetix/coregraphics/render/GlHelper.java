package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.geometry.Orientation;
import com.pribetix.coregraphics.geometry.OrientationTransformsKt;
import com.pribetix.coregraphics.geometry.Size2;

/**
 * GL helpers: texture upload, the texture size limit, and the matrices that place a unit plane
 * (PlaneGeometry) in pixels or orient texture coordinates.
 */
public final class GlHelper {

    public static final GlHelper INSTANCE = new GlHelper();

    /** Used until a GL context has reported its limit. */
    private static final int DEFAULT_MAX_SIZE = 2048;
    private static int maxTextureSize;

    private GlHelper() {
    }

    /**
     * GL_MAX_TEXTURE_SIZE of the current context; read once, so call it first on a GL thread.
     */
    public final int getMaxTextureSize() {
        if (maxTextureSize == 0) {
            int[] size = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
            maxTextureSize = size[0];
        }
        return maxTextureSize;
    }

    /**
     * The largest bitmap side that fits in a texture, as last read on a GL thread.
     */
    public static int getMaxSize() {
        return maxTextureSize > 0 ? maxTextureSize : DEFAULT_MAX_SIZE;
    }

    /**
     * Maps PlaneGeometry's -1..1 square onto a size x height pixel rectangle at the origin, with
     * the plane's top (y = 1) at pixel row 0.
     */
    public final Matrix2D textureMatrix(Size2 size) {
        float w = size.getWidth();
        float h = size.getHeight();
        return new Matrix2D(w / 2f, 0f, 0f, -h / 2f, w / 2f, h / 2f);
    }

    /**
     * Texture-coordinate transform in the unit square that shows content of the given
     * orientation upright; flipVertical also turns it upside down.
     */
    public final Matrix2D orientationMatrix(Orientation orientation, boolean flipVertical) {
        return OrientationTransformsKt.orientationTransform(orientation, flipVertical).computeMatrix(new Size2(1f, 1f));
    }

    /**
     * Uploads the bitmap as a new linear, clamped texture; the texture id.
     */
    public final int createTexture(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textures[0];
    }

    public final void deleteTexture(int id) {
        if (id != 0) {
            GLES20.glDeleteTextures(1, new int[] { id }, 0);
        }
    }

    /**
     * Reads width x height RGBA pixels of the bound framebuffer into a bitmap. GL rows run bottom
     * up; flipRows puts the last GL row first.
     */
    public final Bitmap readPixels(int width, int height, boolean flipRows) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocateDirect(width * height * 4);
        buffer.order(java.nio.ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.position(0);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        if (!flipRows) {
            return bitmap;
        }
        android.graphics.Matrix flip = new android.graphics.Matrix();
        flip.preScale(1f, -1f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
        bitmap.recycle();
        return flipped;
    }
}
