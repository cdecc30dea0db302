/*
 * Remaps each color channel of the input through a lookup image on the GPU and makes pure black
 * pixels transparent. The lookup texture ids start at -1 and are filled by a NeventoTextureLoader
 * queued with runOnDraw. Loaded textures are bound from texture unit 3 upward, and onDestroy
 * deletes them and resets them to -1.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class NeventoFilter  extends BaseGlFilter {

    Context context;
    /**
     * Ids of the lookup textures, -1 until loaded; index i uses texture unit 3+i and the sampler
     * inputImageTexture(i+2).
     */
    int[] textures = {-1, -1};
    private int[] textureLocations = {-1, -1};
    private int strengthLocation ;

    public NeventoFilter(Context context) {
        super("Nevento",
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                getFragmentShader());
        this.context = context;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting the ids to -1 makes bindTextures skip the deleted ids if it runs again.
        GLES20.glDeleteTextures(textures.length, textures, 0);
        for (int i = 0; i < textures.length; ++i) {
            textures[i] = -1;
        }
    }

    @Override
    protected void unbindTextures() {
        // lookup textures occupy the texture units from 3 on
        for (int i = 0; i < textures.length; ++i) {
            if (textures[i] != -1) {
                GLES20.glActiveTexture(3 + i+ GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                // Unit 0 is made active again so that later texture calls act on it.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            }else{
                // The loop stops at the first unloaded slot, so a slot that follows an unloaded
                // one is never touched.
                break;
            }
        }
    }

    @Override
    protected void bindTextures() {
        for (int i = 0; i < textures.length; ++i) {
            if (textures[i] != -1) {
                GLES20.glActiveTexture(3 + i+ GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                // For i = 0, the sampler inputImageTexture2 is pointed at unit 3, matching the
                // active unit chosen above.
                GLES20.glUniform1i(textureLocations[i], 3 + i);
            }else{
                break;
            }
        }

    }

    @Override
    protected void onInit() {
        super.onInit();
        for (int i=0;i<textureLocations.length;++i){
            textureLocations[i]=GLES20.glGetUniformLocation(getProgram(), "inputImageTexture"+(i+2));
        }
        strengthLocation=GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    protected void onInitialized() {
            super.onInitialized();
            setFloat(strengthLocation,1.0f);
            // Textures are loaded through runOnDraw rather than here; until that task runs, the
            // ids stay -1 and bindTextures binds nothing.
            runOnDraw(new NeventoTextureLoader(this));
    }

    /**
     * Each channel reads one row of inputImageTexture2 and takes back the same channel: red at v =
     * .16666, green at .5, blue at .83333. A pixel whose RGB is exactly zero gets alpha 0, so its
     * premultiplied output is fully transparent.
     */
    private static final String fragmentShader = "" +
            "precision mediump float;\n" +
            "varying mediump vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "void main(){\n" +
            "vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n" +
            "float alpha = texture2D(inputImageTexture, textureCoordinate).a;\n" +
            "if(texel.r == 0. && texel.g == 0. && texel.b == 0.){\n" +
            "\talpha = 0.;\n" +
            "}\n" +
            "texel = vec3(\n" +
            "texture2D(inputImageTexture2, vec2(texel.r, .16666)).r,\n" +
            "texture2D(inputImageTexture2, vec2(texel.g, .5)).g,\n" +
            "texture2D(inputImageTexture2, vec2(texel.b, .83333)).b);\n" +
            "gl_FragColor = vec4(texel*alpha, alpha);\n" +
            "}";
    private static final String getFragmentShader() {
        String fragmentShaderCode = fragmentShader;
        return fragmentShaderCode;
    }

}
