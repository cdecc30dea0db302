package com.fennomex.camera.lite.model.effect.base;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Skin smoothing: a luminance-guarded blur (neighbours that differ much from the centre count
 * less) mixed back by intensity, 0..100; a slight brightening follows the same intensity.
 */
public class ContextFilterNode extends BaseGlFilter {
    public static final int DEFAULT_INTENSITY = 60;

    private int intensity = DEFAULT_INTENSITY;
    private int intensityLocation;
    private int texelLocation;

    public ContextFilterNode(Context context) {
        super("ContextFilterNode", "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform float intensity;\n"
                + "uniform vec2 texel;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 centre = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec3 sum = vec3(0.0);\n"
                + "    float weight = 0.0;\n"
                + "    for (int x = -2; x <= 2; x++) {\n"
                + "        for (int y = -2; y <= 2; y++) {\n"
                + "            vec3 c = texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texel * 2.0).rgb;\n"
                + "            float w = 1.0 - min(distance(c, centre.rgb) * 4.0, 1.0);\n"
                + "            sum += c * w;\n"
                + "            weight += w;\n"
                + "        }\n"
                + "    }\n"
                + "    vec3 blurred = sum / max(weight, 0.0001);\n"
                + "    vec3 rgb = mix(centre.rgb, blurred, intensity);\n"
                + "    rgb = rgb + (1.0 - rgb) * 0.08 * intensity;\n"
                + "    gl_FragColor = vec4(rgb, centre.a);\n"
                + "}");
        this.context = context;
    }

    public void setIntensity(int intensity) {
        this.intensity = Math.max(0, Math.min(100, intensity));
    }

    public int getIntensity() {
        return intensity;
    }

    @Override
    protected void onInitLocations() {
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        texelLocation = GLES20.glGetUniformLocation(getProgram(), "texel");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1f(intensityLocation, intensity / 100.0f);
        if (outputWidth > 0 && outputHeight > 0) {
            GLES20.glUniform2f(texelLocation, 1.0f / outputWidth, 1.0f / outputHeight);
        }
    }
}
