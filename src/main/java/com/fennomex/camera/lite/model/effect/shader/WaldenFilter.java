/*
 * Applies a colour-curve and vignette look: the shader remaps each channel through one lookup
 * image, then through a second image indexed by distance from the center, and premultiplies by
 * alpha. The two lookup textures start as -1 markers, are filled by a WaldenTextureLoader queued
 * with runOnDraw in onInitialized, are bound to units 3 and 4 on each bind, and are deleted and
 * reset in onDestroy.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class WaldenFilter extends BaseGlFilter{

    /**
     * Slot i feeds the sampler inputImageTexture(i+2) on texture unit i+3; -1 marks a slot not
     * loaded yet or already deleted.
     */
    int[] textureIds = new int[]{-1, -1};
    private int[] textureLocations = new int[]{-1, -1};
    private int strengthLocation;
    Context context;
    public WaldenFilter(Context context) {
        super("Walden",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                getFragmentShader());
        this.context = context;
    }

    /**
     * Deletes both texture names, then resets the slots so later binds skip them until they are
     * loaded again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        for (int i = 0; i < textureIds.length; i ++) {
            textureIds[i] = -1;
        }
    }

    /**
     * Walks the same slots and units as onBindTextures, unbinding each and leaving unit 0 active.
     */
    @Override
    protected void onUnbindTextures() {
        for (int i = 0; i < textureIds.length; i++) {
            if (textureIds[i] == -1) {
                break;
            }
            int textureId = i + 3;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    /**
     * Stops at the first -1, so nothing extra is bound before the loader has run; slot 0 goes to
     * unit 3 for inputImageTexture2 and slot 1 to unit 4 for inputImageTexture3.
     */
    @Override
    protected void onBindTextures() {
        for (int i = 0; i < textureIds.length; i++) {
            if (textureIds[i] == -1) {
                break;
            }
            int textureId = i + 3;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            GLES20.glUniform1i(textureLocations[i], textureId);
        }
    }

    @Override
    public void onInitLocations() {
        super.onInitLocations();
        for (int i = 0; i < textureLocations.length; i++) {
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    /**
     * Strength 1.0 makes the filtered colour fully replace the original in the shader's final mix.
     */
    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(strengthLocation, 1.0f);
        runOnDraw(new WaldenTextureLoader(this));
    }
    /**
     * Curve first: red is read at row 1/6, green at 1/2 and blue at 5/6 of the map. Then tc maps
     * coordinates to -1..1, so d is 0 at the center and 2 at a corner; the vignette map is read at
     * column d and at a row equal to the curved channel value.
     */
    private static final String getFragmentShader() {
        return "precision mediump float;\n" +
                "varying mediump vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "uniform float strength;\n" +
                "void main(){\n" +
                "highp vec4 originColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "float alpha = originColor.a;\n" +
                "vec3 texel = originColor.rgb;\n" +
                "texel = vec3(\n" +
                "texture2D(inputImageTexture2, vec2(texel.r, .16666)).r,\n" +
                "texture2D(inputImageTexture2, vec2(texel.g, .5)).g,\n" +
                "texture2D(inputImageTexture2, vec2(texel.b, .83333)).b);\n" +
                "vec2 tc = (2.0 * textureCoordinate) - 1.0;\n" +
                "float d = dot(tc, tc);\n" +
                "vec2 lookup = vec2(d, texel.r);\n" +
                "texel.r = texture2D(inputImageTexture3, lookup).r;\n" +
                "lookup.y = texel.g;\n" +
                "texel.g = texture2D(inputImageTexture3, lookup).g;\n" +
                "lookup.y = texel.b;\n" +
                "texel.b\t= texture2D(inputImageTexture3, lookup).b;\n" +
                "texel.rgb = mix(originColor.rgb, texel.rgb, strength);\n" +
                "gl_FragColor = vec4(texel*alpha, alpha);\n" +
                "}";
    }

}
