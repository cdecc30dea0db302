package com.fennomex.camera.lite.model.effect.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * A pass with a second texture (inputImageTexture2, unit 3) made from a bitmap; the upload runs
 * on the GL thread before the next draw.
 */
public class TextureFilter extends BaseGlFilter {
    private int texture2Location;
    private int texture2Id = NO_TEXTURE;
    private Bitmap bitmap;

    public TextureFilter(String fragmentShader) {
        super("TextureFilter", fragmentShader);
    }

    public void setBitmap(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.bitmap = bitmap;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (texture2Id == NO_TEXTURE && TextureFilter.this.bitmap != null && !TextureFilter.this.bitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    texture2Id = AssetBitmapLoader.loadTexture(TextureFilter.this.bitmap, NO_TEXTURE, false);
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                }
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onInitLocations() {
        texture2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");
        if (bitmap != null) {
            setBitmap(bitmap);
        }
    }

    @Override
    protected void onBindTextures() {
        if (texture2Id != NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
            GLES20.glUniform1i(texture2Location, 3);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (texture2Id != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{texture2Id}, 0);
            texture2Id = NO_TEXTURE;
        }
    }
}
