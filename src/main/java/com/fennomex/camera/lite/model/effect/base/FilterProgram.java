package com.fennomex.camera.lite.model.effect.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.fennomex.camera.lite.gl.AssetBitmapLoader;
import com.fennomex.camera.lite.model.render.base.PosterFilter;
import com.fennomex.camera.lite.poster.model.PosterComposer;
import com.fennomex.camera.lite.poster.model.PosterModel;
import com.fennomex.camera.lite.poster.model.PosterPhoto;

import java.io.InputStream;

/**
 * Draws a poster template over the whole view with the live image placed into the template's
 * first photo slot (cut by the slot's mask when it has one). The template is rendered once with
 * PosterComposer when the program is built on the GL thread.
 */
public class FilterProgram extends PosterFilter {
    private static final int POSTER_WIDTH = 1080;

    private final PosterModel model;
    private final float[] frameRange = new float[]{0.0f, 0.0f, 1.0f, 1.0f};
    private int posterTexture = NO_TEXTURE;
    private int maskTexture = NO_TEXTURE;
    private int posterLocation;
    private int maskLocation;
    private int hasMaskLocation;
    private int frameRangeLocation;

    public FilterProgram(Context context, PosterModel model) {
        super("FilterProgram", NO_FILTER_VERTEX_SHADER, "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D posterImage;\n"
                + "uniform sampler2D maskImage;\n"
                + "uniform int hasMask;\n"
                + "uniform vec4 frameRange;\n"
                + "void main()\n"
                + "{\n"
                + "    vec2 cur = vec2(textureCoordinate.x, 1.0 - textureCoordinate.y);\n"
                + "    vec4 poster = texture2D(posterImage, cur);\n"
                + "    if (cur.x < frameRange.x || cur.x > frameRange.z || cur.y < frameRange.y || cur.y > frameRange.w) {\n"
                + "        gl_FragColor = poster;\n"
                + "        return;\n"
                + "    }\n"
                + "    vec2 inFrame = vec2((cur.x - frameRange.x) / (frameRange.z - frameRange.x), (cur.y - frameRange.y) / (frameRange.w - frameRange.y));\n"
                + "    vec4 photo = texture2D(inputImageTexture, vec2(inFrame.x, 1.0 - inFrame.y));\n"
                + "    float a = hasMask == 1 ? texture2D(maskImage, inFrame).a : 1.0;\n"
                + "    gl_FragColor = mix(poster, photo, a);\n"
                + "}");
        this.context = context;
        this.model = model;
    }

    @Override
    protected void onInitLocations() {
        posterLocation = GLES20.glGetUniformLocation(getProgram(), "posterImage");
        maskLocation = GLES20.glGetUniformLocation(getProgram(), "maskImage");
        hasMaskLocation = GLES20.glGetUniformLocation(getProgram(), "hasMask");
        frameRangeLocation = GLES20.glGetUniformLocation(getProgram(), "frameRange");
    }

    @Override
    protected void onInitialized() {
        if (model == null || context == null) {
            return;
        }
        Bitmap poster = PosterComposer.compose(context, model, null, POSTER_WIDTH);
        posterTexture = AssetBitmapLoader.loadTexture(poster, NO_TEXTURE, false);
        poster.recycle();
        if (model.posterPhotos != null && !model.posterPhotos.isEmpty()) {
            PosterPhoto slot = model.posterPhotos.get(0);
            Rect frame = slot.getFrameRect();
            if (frame != null && model.size != null && model.size.getWidth() > 0 && model.size.getHeight() > 0) {
                frameRange[0] = (float) frame.left / model.size.getWidth();
                frameRange[1] = (float) frame.top / model.size.getHeight();
                frameRange[2] = (float) frame.right / model.size.getWidth();
                frameRange[3] = (float) frame.bottom / model.size.getHeight();
            }
            Bitmap mask = loadBitmap(slot.getMaskPath());
            if (mask != null) {
                maskTexture = AssetBitmapLoader.loadTexture(mask, NO_TEXTURE, false);
                mask.recycle();
            }
        }
    }

    private Bitmap loadBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("/")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onBindTextures() {
        GLES20.glUniform4f(frameRangeLocation, frameRange[0], frameRange[1], frameRange[2], frameRange[3]);
        GLES20.glUniform1i(hasMaskLocation, maskTexture != NO_TEXTURE ? 1 : 0);
        if (posterTexture != NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, posterTexture);
            GLES20.glUniform1i(posterLocation, 4);
        }
        if (maskTexture != NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE5);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
            GLES20.glUniform1i(maskLocation, 5);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (posterTexture != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{posterTexture}, 0);
            posterTexture = NO_TEXTURE;
        }
        if (maskTexture != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{maskTexture}, 0);
            maskTexture = NO_TEXTURE;
        }
    }
}
