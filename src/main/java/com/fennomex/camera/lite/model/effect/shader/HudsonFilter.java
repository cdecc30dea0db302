/*
 * Color-grades the input image using three lookup images loaded from assets. The constructor keeps
 * the Context, and onInit finds the sampler and strength uniforms. onInitialized sets full
 * strength and queues a HudsonTextureLoader through runOnDraw to fill the texture array. Each draw
 * binds the loaded textures before the base draw and unbinds them afterwards, and onDestroy
 * deletes them.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class HudsonFilter extends BaseGlFilter {
    /**
     * Holds the texture names for inputImageTexture2..4 in that order, with -1 marking a slot not
     * loaded yet. The field is package-visible so HudsonTextureLoader can fill it.
     */
    int[] textures = new int[]{-1, -1, -1};
    private int[] textureLocations = new int[]{-1, -1, -1};


    private int strengthLocation;

    Context context = null;

    public HudsonFilter(Context context) {
        super("Hudson", "" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}" +
                "",
                getFragmentShader());
        this.context = context;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        GLES20.glDeleteTextures(textures.length, textures, 0);
        for (int i = 0; i < textures.length; ++i) {
            // Resetting to -1 stops onDrawArraysPre from binding the deleted names.
            textures[i] = -1;
        }

    }

    @Override
    protected void onDrawArraysAfter() {
        for (int i = 0; i < textures.length; ++i) {
            if (textures[i] != -1) {
                // These are units 3, 4 and 5, the same units bound in onDrawArraysPre.
                int unit = GLES20.GL_TEXTURE3 + i;
                GLES20.glActiveTexture(unit);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            } else {
                break;
            }
        }
    }

    @Override
    protected void onDrawArraysPre() {
        for (int i = 0; i < textures.length; ++i) {
            if (textures[i] != -1) {
                int unit = GLES20.GL_TEXTURE3 + i;
                GLES20.glActiveTexture(unit);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                // The sampler uniform takes the unit index, not the enum. GL_TEXTURE3 + i -
                // GL_TEXTURE0 is 3 + i, so slot 0 goes to unit 3.
                GLES20.glUniform1i(textureLocations[i], unit - GLES20.GL_TEXTURE0);
            } else {
                // Slots are filled from the front, so the first -1 means no later slot is loaded
                // either.
                break;
            }

        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        for (int i = 0; i < textureLocations.length; i++) {
            // Slot i pairs with uniform inputImageTexture(2 + i), so slot 0 is inputImageTexture2.
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (2 + i));
        }


        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();

        setFloat(strengthLocation, 1.0f);
        runOnDraw(new HudsonTextureLoader(this));
    }

    private static final String getFragmentShader() {
        // Each channel is first looked up in inputImageTexture3, at x = the matching channel of
        // inputImageTexture2 and y = its own value. The result then goes through a per-channel
        // curve in inputImageTexture4, read at rows 0.16666, 0.5 and 0.83333, the middles of three
        // equal bands. A strength of 1.0 keeps only the graded color, and the result is multiplied
        // by the source alpha.
        return "precision mediump float;\n" +
                "varying mediump vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "uniform sampler2D inputImageTexture4;\n" +
                "uniform float strength;\n" +

                "void main(){\n" +
                "vec4 originColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "float alpha = originColor.a;\n" +

                "vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n" +
                "vec3 bbTexel = texture2D(inputImageTexture2, textureCoordinate).rgb;\n" +

                "texel.r = texture2D(inputImageTexture3, vec2(bbTexel.r, texel.r)).r;\n" +
                "texel.g = texture2D(inputImageTexture3, vec2(bbTexel.g, texel.g)).g;\n" +
                "texel.b = texture2D(inputImageTexture3, vec2(bbTexel.b, texel.b)).b;\n" +

                "vec4 mapped;\n" +
                "mapped.r = texture2D(inputImageTexture4, vec2(texel.r, .16666)).r;\n" +
                "mapped.g = texture2D(inputImageTexture4, vec2(texel.g, .5)).g;\n" +
                "mapped.b = texture2D(inputImageTexture4, vec2(texel.b, .83333)).b;\n" +
                "mapped.a = 1.0;\n" +

                "mapped.rgb = mix(originColor.rgb, mapped.rgb, strength);\n" +
                "gl_FragColor = vec4(mapped.rgb*alpha,alpha);\n" +
                "}";

    }
}
