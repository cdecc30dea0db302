/*
 * Keeps only reds in color. A fragment pass computes each pixel's hue in degrees and leaves pixels
 * above 340° or below 20° unchanged; every other pixel becomes a gray from weighted luminance,
 * with its alpha kept. The filter sets no uniforms and binds no textures beyond the input image.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;

public class RedFilter extends com.fennomex.camera.lite.model.effect.base.BaseGlFilter {

    private Context context = null;

    public RedFilter(Context context) {
        super("Red",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                RedFilter.getFragmentShader());
        this.context = context;
    }

    private static final String getFragmentShader() {
        // The red band wraps across 0°, hence the OR. For (1, 0, 0.2), red is the max, so (0 −
        // 0.2) / 1 = −0.2, × 60 = −12°, plus 360 gives 348°, which is kept. An orange such as (1,
        // 0.5, 0) sits at 30° and turns gray.
        return "precision highp float;\n"
                + "float getHUE(float red,float green,float blue) {\n"
                + "float minValue = min(min(red, green), blue);\n"
                + "float maxValue = max(max(red, green), blue);\n"
                + "float hue = 0.0;\n"
                + "float diff = maxValue - minValue;\n"
                + "if (maxValue == red) {\n"
                + "hue = (green - blue) / diff;\n"
                + "} else if (maxValue == green) {\n"
                + "hue = 2.0 + (blue - red) / diff;\n"
                + "} else {\n"
                + "hue = 4.0 + (red - green) / diff;\n"
                + "}\n"
                + "hue = (hue * 60.0);\n"
                + "if (hue < 0.0) {\n"
                + "hue = (hue + 360.0);\n"
                + "}\n"
                + "return hue;\n"
                + "}\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "void main() {\n"
                + "highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "float alpha = textureColor.a;\n"
                + "float hueVal = getHUE(textureColor.r,textureColor.g,textureColor.b);\n"
                + "float luminance = dot(textureColor.rgb, W);\n"
                + "if ((hueVal > 340.0 || hueVal < 20.0)){\n"
                + "gl_FragColor = textureColor;\n"
                + "}else {\n"
                + "gl_FragColor = vec4(vec3(luminance), alpha);\n"
                + "}"
                + "}";
    }


}
