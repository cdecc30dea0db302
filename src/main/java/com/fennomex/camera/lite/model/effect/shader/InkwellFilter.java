/*
 * Turns the input image gray and then remaps that gray through a single lookup image. onInit finds
 * the uniform locations, and onInitialized sets strength to 1.0 and queues InkwellTextureLoader
 * via runOnDraw, which uses the stored Context. While the slot holds -1, nothing extra is bound at
 * draw time. Once the texture is loaded, it is bound to unit 3 before each draw and unbound after.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class InkwellFilter extends BaseGlFilter {
    /**
     * A single slot for inputImageTexture2, holding -1 until the loader stores a texture name.
     */
    int[] textures = new int[]{-1};
    private int[] textureLocations = new int[]{-1};

    private int strengthLocation;

    Context context;

    public InkwellFilter(Context context) {
        super("Inkwell", "" +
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
    public void onDestroy() {
        super.onDestroy();

        // Deletes the one texture, then resets the slot so later draws skip binding it.
        GLES20.glDeleteTextures(1, textures, 0);
        for (int i = 0; i < textures.length; ++i) {
            textures[i] = -1;
        }

    }

    @Override
    protected void onDrawArraysAfter() {
        for (int i = 0; i < textures.length; ++i) {
            if (textures[i] != -1) {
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
                // Unit 3 is passed as the integer 3, which is the form a sampler uniform takes.
                GLES20.glUniform1i(textureLocations[i], unit - GLES20.GL_TEXTURE0);
            } else {
                break;
            }

        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        for (int i = 0; i < textureLocations.length; i++) {
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (2 + i));
        }


        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();

        setFloat(strengthLocation, 1.0f);
        runOnDraw(new InkwellTextureLoader(this));
    }

    private static final String getFragmentShader() {
        // Gray is 0.3 R + 0.6 G + 0.1 B, so pure red gives 0.3. That gray is used as the x
        // coordinate into the map at row 0.16666, and the map's red channel becomes all three
        // output channels. The result is then multiplied by the source alpha.
        return "precision mediump float;\n" +
                "varying mediump vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +

                "void main(){\n" +
                "vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "float alpha = texture2D(inputImageTexture, textureCoordinate).a;\n" +

                "texel = vec3(dot(vec3(0.3, 0.6, 0.1), texel));\n" +
                "texel = vec3(texture2D(inputImageTexture2, vec2(texel.r, .16666)).r);\n" +
                "gl_FragColor = vec4(texel*alpha, alpha);\n" +
                "}";
    }
}
