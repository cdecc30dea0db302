package com.fennomex.camera.lite.overlay.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * A picture-in-picture overlay: a frame image whose opaque window shows the camera picture, placed
 * in the preview at frameRange (left, top, right, bottom as fractions of the preview, top-down).
 * The GL stages ask it for the frame texture and the range.
 */
public class OverlayModel {

    private final Context context;
    private final String framePath;
    private final float[] frameRange;

    /**
     * framePath is an asset path, or an absolute file path when it starts with '/'.
     */
    public OverlayModel(Context context, String framePath, float[] frameRange) {
        this.context = context == null ? null : context.getApplicationContext();
        this.framePath = framePath;
        this.frameRange = frameRange == null ? new float[] { 0f, 0f, 1f, 1f } : frameRange.clone();
    }

    public final String getFramePath() {
        return framePath;
    }

    /**
     * Copies the range into out (at least four floats).
     */
    public void fillFrameRange(float[] out) {
        System.arraycopy(frameRange, 0, out, 0, 4);
    }

    public Bitmap loadFrameBitmap() {
        if (TextUtils.isEmpty(framePath)) {
            return null;
        }
        if (framePath.startsWith("/")) {
            return BitmapFactory.decodeFile(framePath);
        }
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(framePath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Uploads the frame image as a GL texture on the current GL thread; -1 when it can't be read.
     */
    public int loadTexture() {
        Bitmap bitmap = loadFrameBitmap();
        if (bitmap == null) {
            return -1;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return textures[0];
    }
}
