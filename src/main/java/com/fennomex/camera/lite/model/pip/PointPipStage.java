package com.fennomex.camera.lite.model.pip;

import android.graphics.PointF;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * Focus point: outside a circle of the given radius (in 0..1 of the frame width) around the
 * centre the image fades darker; a radius of 0 leaves the image as it is.
 */
public class PointPipStage extends BaseGlFilter {
    private final PointF center = new PointF(0.5f, 0.5f);
    private float radius = 0.0f;
    private int centerLocation;
    private int radiusLocation;
    private int aspectLocation;

    public PointPipStage() {
        super("PointPipStage", "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform vec2 center;\n"
                + "uniform float radius;\n"
                + "uniform float aspect;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    if (radius <= 0.0) {\n"
                + "        gl_FragColor = c;\n"
                + "        return;\n"
                + "    }\n"
                + "    vec2 d = textureCoordinate - center;\n"
                + "    d.y *= aspect;\n"
                + "    float f = smoothstep(radius, radius * 1.6, length(d));\n"
                + "    gl_FragColor = vec4(c.rgb * (1.0 - 0.6 * f), c.a);\n"
                + "}");
    }

    public void setCenter(PointF center, float radius) {
        this.center.set(center.x, center.y);
        this.radius = radius;
    }

    @Override
    protected void onInitLocations() {
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        aspectLocation = GLES20.glGetUniformLocation(getProgram(), "aspect");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform2f(centerLocation, center.x, center.y);
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform1f(aspectLocation, outputWidth > 0 ? (float) outputHeight / outputWidth : 1.0f);
    }
}
