/*
 * Grades the input on the GPU with a per-channel curve lookup from one texture, a brightness lift,
 * a small hue rotation and a blue-leaning offset. The graded color is blended with the original by
 * strength and premultiplied by alpha. onInit finds the uniforms, and onInitialized sets strength
 * to 1 and queues a PixarTextureLoader with runOnDraw to fill the single texture id. Until that id
 * is set it stays -1 and bindTextures binds nothing; onDestroy deletes the texture and resets the
 * id to -1.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class PixarFilter extends BaseGlFilter {

    Context context;
    /**
     * The single lookup texture id, -1 while not loaded; it goes to texture unit 3 and the sampler
     * inputImageTexture2.
     */
    int[] textures = {-1};
    private int[] textureLocations = {-1};
    private int strengthLocation ;

    public PixarFilter(Context context) {
        super("Pixar",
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
    public void onDestroy() {
        super.onDestroy();
        // The count of 1 matches the one-element textures array.
        GLES20.glDeleteTextures(1, textures, 0);
        for (int i=0;i<textures.length;++i){
            textures[i]=-1;
        }

    }

    @Override
    protected void unbindTextures() {
        // lookup textures occupy the texture units from 3 on
        for (int i = 0; i < textures.length; ++i) {
            if (textures[i] != -1) {
                GLES20.glActiveTexture(3 + i + GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                // Unit 0 is made active again so that later texture calls act on it.
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            } else {
                break;
            }
        }
    }

    @Override
    protected void bindTextures() {
        for (int i = 0; i < textures.length; ++i) {
            if (textures[i] != -1) {
                // With one texture, i can only be 0, so the curve image sits on GL_TEXTURE3 and
                // the sampler is given 3.
                GLES20.glActiveTexture(3 + i + GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                GLES20.glUniform1i(textureLocations[i], 3 + i);
            } else {
                break;
            }
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // i = 0 resolves inputImageTexture2, the curve sampler.
        for (int i = 0; i < textureLocations.length; ++i) {
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
        strengthLocation=GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // A strength of 1 makes the final mix return the graded color alone; 0 would return the
        // original pixel.
        setFloat(strengthLocation,1.0f);
        runOnDraw(new PixarTextureLoader(this));
    }

    /**
     * Row v = 0 of inputImageTexture2 remaps each channel. NCColorControl with saturation 1 and
     * contrast 1 leaves those steps unchanged and adds 0.08, so a channel at 0.5 becomes 0.58,
     * clamped to 1. NCHueAdjust rotates the hue in YIQ by 0.0556 radians, about 3.2 degrees. Then
     * 0.02, 0.02 and 0.06 are added to red, green and blue. The result is mixed with the untouched
     * pixel by strength and multiplied by the original alpha.
     */
    private static final String fragmentShader = "" +
            "precision mediump float;\n" +
            "varying mediump vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "\n" +
            "uniform float strength;\n" +
            "float NCGray(vec3 color){\n" +
            "float gray = dot(vec3(0.2125, 0.7154, 0.0721), color);\n" +
            "return gray;\n" +
            "}\n" +
            "vec3 NCColorControl(vec3 color, float saturation, float brightness, float contrast){\n" +
            "float gray = NCGray(color);\n" +
            "color = vec3(saturation) * color + vec3(1.0-saturation) * vec3(gray);\n" +
            "color = clamp(color, 0.0, 1.0);\n" +
            "color = vec3(contrast) * (color - vec3(0.5)) + vec3(0.5);\n" +
            "color = clamp(color, 0.0, 1.0);\n" +
            "color = color + vec3(brightness);\n" +
            "color = clamp(color, 0.0, 1.0);\n" +
            "return color;\n" +
            "}\n" +
            "vec3 NCHueAdjust(vec3 color, float hueAdjust){\n" +
            "vec3 kRGBToYPrime = vec3(0.299, 0.587, 0.114);\n" +
            "vec3 kRGBToI = vec3(0.595716, -0.274453, -0.321263);\n" +
            "vec3 kRGBToQ = vec3(0.211456, -0.522591, 0.31135);\n" +
            "vec3 kYIQToR   = vec3(1.0, 0.9563, 0.6210);\n" +
            "vec3 kYIQToG   = vec3(1.0, -0.2721, -0.6474);\n" +
            "vec3 kYIQToB   = vec3(1.0, -1.1070, 1.7046);\n" +
            "float yPrime = dot(color, kRGBToYPrime);\n" +
            "float I = dot(color, kRGBToI);\n" +
            "float Q = dot(color, kRGBToQ);\n" +
            "float hue = atan(Q, I);\n" +
            "float chroma  = sqrt (I * I + Q * Q);\n" +
            "hue -= hueAdjust;\n" +
            "Q = chroma * sin (hue);\n" +
            "I = chroma * cos (hue);\n" +
            "color.r = dot(vec3(yPrime, I, Q), kYIQToR);\n" +
            "color.g = dot(vec3(yPrime, I, Q), kYIQToG);\n" +
            "color.b = dot(vec3(yPrime, I, Q), kYIQToB);\n" +
            "return color;\n" +
            "}\n" +
            "vec4 NCColorMatrix(vec4 color, float red, float green, float blue, float alpha, vec4 bias){\n" +
            "color = color * vec4(red, green, blue, alpha) + bias;\n" +
            "return color;\n" +
            "}\n" +
            "void main(){\n" +
            "highp vec4 originColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "float alpha = originColor.a;\n" +
            "vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "color.r = texture2D(inputImageTexture2, vec2(color.r, 0.0)).r;\n" +
            "color.g = texture2D(inputImageTexture2, vec2(color.g, 0.0)).g;\n" +
            "color.b = texture2D(inputImageTexture2, vec2(color.b, 0.0)).b;\n" +
            "vec3 color1;\n" +
            "color1 = NCColorControl(color.rgb, 1.0, 0.08, 1.0);\n" +
            "color1 = NCHueAdjust(color1, 0.0556);\n" +
            "color = vec4(color1, 1.0);\n" +
            "color = NCColorMatrix(color, 1.0, 1.0, 1.0, 1.0, vec4(0.02, 0.02, 0.06, 0));\n" +
            "color.rgb = mix(originColor.rgb, color.rgb, strength);\n" +
            "color = vec4(color.rgb*alpha,alpha)" +
            ";\n" +
            "\n" +
            "gl_FragColor = color;\n" +
            "}";
    /**
     * Static so that the constructor can pass the shader text to super().
     */
    private static final String getFragmentShader() {
        String fragmentShaderCode = fragmentShader;
        return fragmentShaderCode;
    }
}
