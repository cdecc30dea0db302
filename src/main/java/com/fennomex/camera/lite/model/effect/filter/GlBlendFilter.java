package com.fennomex.camera.lite.model.effect.filter;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * Soft focus: blends the image with a 9-tap blur of itself by alpha (0 sharp, 1 fully blurred).
 */
public class GlBlendFilter extends BaseGlFilter {
    private float alpha = 0.5f;
    private int alphaLocation;
    private int texelLocation;

    public GlBlendFilter() {
        super("GlBlendFilter", "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float alpha;\n"
                + "uniform vec2 texel;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 sum = vec4(0.0);\n"
                + "    for (int x = -1; x <= 1; x++) {\n"
                + "        for (int y = -1; y <= 1; y++) {\n"
                + "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texel * 2.0);\n"
                + "        }\n"
                + "    }\n"
                + "    gl_FragColor = vec4(mix(base.rgb, sum.rgb / 9.0, alpha), base.a);\n"
                + "}");
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void onInitLocations() {
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1f(alphaLocation, alpha);
        if (outputWidth > 0 && outputHeight > 0) {
            GLES20.glUniform2f(texelLocation, 1.0f / outputWidth, 1.0f / outputHeight);
        }
    }
}
