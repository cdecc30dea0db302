package com.fennomex.camera.lite.model.effect.adjust;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * One-knob colour adjustment: strength (-1..1) raises or lowers contrast and saturation together;
 * 0 leaves the image unchanged.
 */
public class ColorAdjustFilter extends BaseGlFilter {
    private float strength = 0.0f;
    private int strengthLocation;

    public ColorAdjustFilter() {
        super("ColorAdjustFilter", "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float strength;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float luma = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    vec3 rgb = mix(vec3(luma), c.rgb, 1.0 + strength);\n"
                + "    rgb = (rgb - 0.5) * (1.0 + strength * 0.5) + 0.5;\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}");
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    @Override
    protected void onInitLocations() {
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1f(strengthLocation, strength);
    }
}
