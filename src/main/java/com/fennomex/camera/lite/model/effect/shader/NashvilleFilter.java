/*
 * Applies separate tone curves to red, green and blue using one lookup image. onInit finds the
 * sampler and strength uniforms, and onInitialized sets strength and queues NashvilleTextureLoader
 * via runOnDraw. Each draw binds the loaded texture to unit 3 before drawing and unbinds it after.
 * onDestroy deletes the texture and puts -1 back in its slot.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class NashvilleFilter extends BaseGlFilter {
    /**
     * Holds the lookup texture name, or -1 before loading and after onDestroy. The draw hooks read
     * it, and NashvilleTextureLoader writes it.
     */
    int[] textures = new int[]{-1};
    private int[] textureLocations = new int[]{-1};

    private int strengthLocation;

    Context context;

    public NashvilleFilter(Context context) {
        super("Nashville", "" +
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
                // Leaves unit 0 active again after clearing unit 3.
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
                // The sampler gets 3, the index of GL_TEXTURE3, rather than the enum value.
                GLES20.glUniform1i(textureLocations[i], unit - GLES20.GL_TEXTURE0);
            } else {
                break;
            }

        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < textureLocations.length; i++) {
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (2 + i));
        }


        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();

        setFloat(strengthLocation, 1.0f);
        runOnDraw(new NashvilleTextureLoader(this));
    }

    private static final String getFragmentShader() {
        // Each channel's value is the x position in the map, read at its own row: 0.16666 for red,
        // 0.5 for green and 0.83333 for blue, the centers of three equal bands. A mid red of 0.5
        // therefore reads the map at (0.5, 0.16666). The output color is multiplied by the source
        // alpha.
        return "precision mediump float;\n" +
                "varying mediump vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform sampler2D inputImageTexture2;\n" +

                "void main(){\n" +
                "vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
                "float alpha = texture2D(inputImageTexture, textureCoordinate).a;\n" +

                "texel = vec3(\n" +
                "texture2D(inputImageTexture2, vec2(texel.r, .16666)).r,\n" +
                "texture2D(inputImageTexture2, vec2(texel.g, .5)).g,\n" +
                "texture2D(inputImageTexture2, vec2(texel.b, .83333)).b);\n" +
                "gl_FragColor = vec4(texel*alpha, alpha);\n" +
                "}";
    }
}
