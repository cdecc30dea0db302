/*
 * Gives a cross-processed look: the shader darkens toward the edges through a vignette lookup
 * image, then remaps each channel through a curve image, and premultiplies by alpha. Texture ids
 * begin as -1 markers, an XproTextureLoader queued with runOnDraw during onInitialized fills them,
 * each bind attaches them to units 3 and 4, and onDestroy deletes and resets them.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class XproFilter extends BaseGlFilter {

    /**
     * Slot i is bound to unit i+3 and sampler inputImageTexture(i+2); -1 means no texture is
     * loaded in that slot.
     */
    int[] textureIds = new int[]{-1, -1};
    private int[] textureLocations = new int[]{-1, -1};
    private int strengthLocation;
    Context context;

    public XproFilter(Context context) {
        super("Xpro",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                getFragmentShader());
        this.context = context;
    }

    /**
     * Deletes the two texture names and puts the slots back to -1 so binding stops until a new
     * load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        for (int i = 0; i < textureIds.length; i++) {
            textureIds[i] = -1;
        }
    }

    /**
     * Undoes onBindTextures unit by unit and ends with unit 0 active so later binds start from
     * there.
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
     * Breaks at the first -1, so a half-finished or pending load binds nothing past it; slot 0
     * becomes unit 3 (inputImageTexture2) and slot 1 unit 4 (inputImageTexture3).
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

    /**
     * Sampler names are built as inputImageTexture2 and inputImageTexture3 to match the slot
     * order.
     */
    @Override
    public void onInitLocations() {
        super.onInitLocations();
        for (int i = 0; i < textureLocations.length; i++) {
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    /**
     * Strength 1.0 means the mix keeps only the filtered colour.
     */
    @Override
    public void onInitialized() {
        super.onInitialized();
        setFloat(strengthLocation, 1.0f);
        runOnDraw(new XproTextureLoader(this));
    }

    /**
     * Reverse order to WaldenFilter: vignette first, reading inputImageTexture3 at column d (0 at
     * the center, 2 at a corner) and row equal to the channel value, then the curve map at rows
     * 1/6, 1/2 and 5/6 for red, green and blue. The result is multiplied by alpha.
     */
    private static final String getFragmentShader() {
        return "precision mediump float;\n" +
                "varying mediump vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "uniform float strength;\n" +
                "void main(){\n" +
                "vec4 originColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "float alpha = originColor.a;\n" +
                "vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "vec2 tc = (2.0 * textureCoordinate) - 1.0;\n" +
                "float d = dot(tc, tc);\n" +
                "vec2 lookup = vec2(d, texel.r);\n" +
                "texel.r = texture2D(inputImageTexture3, lookup).r;\n" +
                "lookup.y = texel.g;\n" +
                "texel.g = texture2D(inputImageTexture3, lookup).g;\n" +
                "lookup.y = texel.b;\n" +
                "texel.b\t= texture2D(inputImageTexture3, lookup).b;\n" +
                "vec2 red = vec2(texel.r, 0.16666);\n" +
                "vec2 green = vec2(texel.g, 0.5);\n" +
                "vec2 blue = vec2(texel.b, .83333);\n" +
                "texel.r = texture2D(inputImageTexture2, red).r;\n" +
                "texel.g = texture2D(inputImageTexture2, green).g;\n" +
                "texel.b = texture2D(inputImageTexture2, blue).b;\n" +
                "texel.rgb = mix(originColor.rgb, texel.rgb, strength);\n" +
                "texel = vec3(alpha*texel.r,alpha*texel.g,alpha*texel.b);\n" +
                "gl_FragColor = vec4(texel, alpha);\n" +
                "}";
    }

}
