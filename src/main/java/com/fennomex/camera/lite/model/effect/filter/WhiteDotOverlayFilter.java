package com.fennomex.camera.lite.model.effect.filter;

import android.opengl.GLES20;

/**
 * Lays a white-dot (light leak) texture over the image with a screen blend of the given strength.
 */
public class WhiteDotOverlayFilter extends TextureFilter {
    private final float strength;
    private int strengthLocation;

    public WhiteDotOverlayFilter(float strength) {
        super("precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform float strength;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 dot = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "    vec3 screen = 1.0 - (1.0 - base.rgb) * (1.0 - dot.rgb * dot.a);\n"
                + "    gl_FragColor = vec4(mix(base.rgb, screen, strength), base.a);\n"
                + "}");
        this.strength = strength;
    }

    @Override
    protected void onInitLocations() {
        super.onInitLocations();
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1f(strengthLocation, strength);
    }
}
