package com.fennomex.camera.lite.gl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.ETC1Util;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the filters' lookup pictures from the app's assets, as bitmaps or as GL textures (PNG, or
 * ETC1 in PKM files). Texture loads run on the GL thread; -1 means the asset could not be loaded.
 */
public class AssetBitmapLoader {

    /**
     * Decodes an asset; with a positive width and height it is scaled to that size.
     */
    public static Bitmap loadFromAssets(Context context, String path, int width, int height) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && width > 0 && height > 0
                    && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * A new linear, edge-clamped 2D texture, bound.
     */
    public static int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }

    public static int loadTexture(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return -1;
        }
        int texture = createTexture();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture;
    }

    /**
     * Uploads the bitmap into the given texture (re-using it when it exists and reuse is asked),
     * else into a new one; returns the texture.
     */
    public static int loadTexture(Bitmap bitmap, int usedTextureId, boolean reuse) {
        if (bitmap == null) {
            return usedTextureId;
        }
        if (usedTextureId == -1 || !reuse) {
            int texture = createTexture();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return texture;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTextureId);
        GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
        return usedTextureId;
    }

    /**
     * A texture from an image asset, chosen by its ending: .pkm files are ETC1, anything else is
     * decoded as a picture.
     */
    public static int loadTexture(Context context, String path) {
        if (path != null && path.endsWith(".pkm")) {
            return loadPkm(context, path);
        }
        return loadPng(context, path);
    }

    public static int loadPng(Context context, String path) {
        Bitmap bitmap = loadFromAssets(context, path, 0, 0);
        int texture = loadTexture(context, bitmap);
        if (bitmap != null) {
            bitmap.recycle();
        }
        return texture;
    }

    /**
     * An ETC1 texture from a PKM asset; where the GL has no ETC1, the picture is decompressed
     * first.
     */
    public static int loadPkm(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            int texture = createTexture();
            ETC1Util.loadTexture(GLES20.GL_TEXTURE_2D, 0, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, in);
            return texture;
        } catch (IOException e) {
            return -1;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static int loadCompressedTexture(Context context, String path) {
        return loadPkm(context, path);
    }

    /**
     * Whether the device offers OpenGL ES 2 or later.
     */
    public static boolean isGlesSupported(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am != null ? am.getDeviceConfigurationInfo() : null;
        return info != null && info.reqGlEsVersion >= 0x20000;
    }
}
