/*
 * Renders a Brooklyn-style look in one fragment pass from the camera image plus three lookup
 * textures. BrooklynTextureLoader, queued through runOnDraw in onInitialized, fills textureIds.
 * onInit maps those ids to the samplers inputImageTexture2, 3 and 4, and bindTextures puts index i
 * on texture unit 3 + i. The shader runs a tone curve, color controls, a hue shift, two multiply
 * blends and a second curve, then mixes the result with the original by strength.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class BrooklynFilter extends BaseGlFilter {

    Context context = null;
    /**
     * Filled by BrooklynTextureLoader in sampler order: index 0 feeds inputImageTexture2, 1 feeds
     * inputImageTexture3 and 2 feeds inputImageTexture4; -1 marks an unloaded slot.
     */
    int textureIds[] = {-1, -1, -1};
    private int[] textureLocations = {-1, -1, -1};

    private int strengthLocation;

    public BrooklynFilter(Context context) {
        super("Brooklyn",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                getFragmentShader());
        this.context = context;
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        for (int i = 0; i < textureIds.length; ++i) {
            // Resetting to -1 makes both bind loops stop at index 0 after destroy.
            textureIds[i] = -1;
        }
    }

    @Override
    protected void unbindTextures() {
        // Stops at the first -1, so a partly filled array only touches the units before that slot.
        for (int i = 0; i < textureIds.length && textureIds[i] != -1; ++i) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    protected void bindTextures() {
        // Lookup textures occupy texture units 3 and up.
        for (int i = 0; i < textureIds.length && textureIds[i] != -1; ++i) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
            // Sampler i is told unit 3 + i; for example, inputImageTexture4 (index 2) reads unit
            // 5.
            GLES20.glUniform1i(textureLocations[i], 3 + i);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (int i = 0; i < textureLocations.length; ++i) {
            // Names run from inputImageTexture2 for i = 0 to inputImageTexture4 for i = 2; the
            // base image keeps inputImageTexture.
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
        strengthLocation = GLES20.glGetUniformLocation(program, "strength");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Strength 1.0 makes the final mix return the fully filtered color; 0.0 would return the
        // original.
        setFloat(strengthLocation, 1.0f);
        this.runOnDraw(new BrooklynTextureLoader(this));
    }


    private static final String getFragmentShader() {
        // NCColorControl applies saturation 0.88, contrast 0.85 around 0.5 and +0.03 brightness,
        // clamping after each step. NCHueAdjust rotates hue in YIQ space; since hueAdjust is
        // subtracted, −0.0444 rad turns it forward by 0.0444 rad. With an opaque base,
        // NCMultiplyBlend gives alpha 1 and rgb = base × (1 − a + a × overlay), so with the fixed
        // bg (a = 0.14) a full red channel becomes 0.86 + 0.14 × 0.5647 ≈ 0.939.
        // inputImageTexture3 is sampled at the pixel's own coordinate, with its alpha scaled by
        // 0.9, while both curve textures are indexed by channel value on row 0. Output RGB is
        // multiplied by the source alpha.
        return "precision mediump float;\n"
                + "varying mediump vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform sampler2D inputImageTexture3;\n"
                + "uniform sampler2D inputImageTexture4;\n"
                + "uniform float strength;\n"
                + "float NCGray(vec3 color){\n"
                + "float gray = dot(vec3(0.2125, 0.7154, 0.0721), color);\n"
                + "return gray;\n"
                + "}\n"
                + "vec3 NCColorControl(vec3 color, float saturation, float brightness, float contrast){\n"
                + "float gray = NCGray(color);\n"
                + "color = vec3(saturation) * color + vec3(1.0-saturation) * vec3(gray);\n"
                + "color = clamp(color, 0.0, 1.0);\n"
                + "color = vec3(contrast) * (color - vec3(0.5)) + vec3(0.5);\n"
                + "color = clamp(color, 0.0, 1.0);\n"
                + "color = color + vec3(brightness);\n"
                + "color = clamp(color, 0.0, 1.0);\n"
                + "return color;\n"
                + "}\n"
                + "vec3 NCHueAdjust(vec3 color, float hueAdjust){\n"
                + "vec3 kRGBToYPrime = vec3(0.299, 0.587, 0.114);\n"
                + "vec3 kRGBToI = vec3(0.595716, -0.274453, -0.321263);\n"
                + "vec3 kRGBToQ = vec3(0.211456, -0.522591, 0.31135);\n"
                + "vec3 kYIQToR   = vec3(1.0, 0.9563, 0.6210);\n"
                + "vec3 kYIQToG   = vec3(1.0, -0.2721, -0.6474);\n"
                + "vec3 kYIQToB   = vec3(1.0, -1.1070, 1.7046);\n"
                + "float yPrime = dot(color, kRGBToYPrime);\n"
                + "float I = dot(color, kRGBToI);\n"
                + "float Q = dot(color, kRGBToQ);\n"
                + "float hue = atan(Q, I);\n"
                + "float chroma  = sqrt (I * I + Q * Q);\n"
                + "hue -= hueAdjust;\n"
                + "Q = chroma * sin (hue);\n"
                + "I = chroma * cos (hue);\n"
                + "color.r = dot(vec3(yPrime, I, Q), kYIQToR);\n"
                + "color.g = dot(vec3(yPrime, I, Q), kYIQToG);\n"
                + "color.b = dot(vec3(yPrime, I, Q), kYIQToB);\n"
                + "return color;\n"
                + "}\n"
                + "vec4 NCMultiplyBlend(vec4 overlay, vec4 base){\n"
                + "vec4 outputColor;\n"
                + "float a = overlay.a + base.a * (1.0 - overlay.a);\n"
                + "outputColor.rgb = ((1.0-base.a) * overlay.rgb * overlay.a + (1.0-overlay.a) * base.rgb * base.a + overlay.a * base.a * overlay.rgb * base.rgb) / a;\n"
                + "outputColor.a = a;\n"
                + "return outputColor;\n"
                + "}\n"
                + "void main(){\n"

                + "vec4 originColor = texture2D(inputImageTexture, textureCoordinate);\n"

                + "vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + "float alpha = originColor.a;\n"

                + "vec3 color1;\n"
                + "color1.r = texture2D(inputImageTexture2, vec2(color.r, 0.0)).r;\n"
                + "color1.g = texture2D(inputImageTexture2, vec2(color.g, 0.0)).g;\n"
                + "color1.b = texture2D(inputImageTexture2, vec2(color.b, 0.0)).b;\n"
                + "color1 = NCColorControl(color1, 0.88, 0.03, 0.85);\n"
                + "color1 = NCHueAdjust(color1, -0.0444);\n"
                + "color = vec4(color1, 1.0);\n"

                + "vec4 bg = vec4(0.5647, 0.1961, 0.0157, 0.14);\n"
                + "color = NCMultiplyBlend(bg, color);\n"
                + "vec4 bg2 = texture2D(inputImageTexture3, textureCoordinate);\n"
                + "bg2.a *= 0.9;\n"
                + "color = NCMultiplyBlend(bg2, color);\n"

                + "color.r = texture2D(inputImageTexture4, vec2(color.r, 0.0)).r;\n"
                + "color.g = texture2D(inputImageTexture4, vec2(color.g, 0.0)).g;\n"
                + "color.b = texture2D(inputImageTexture4, vec2(color.b, 0.0)).b;\n"

                + "color.rgb = mix(originColor.rgb, color.rgb, strength);\n"
                + "gl_FragColor = vec4(color.rgb*alpha,alpha);\n"

                + "}";
    }


}
