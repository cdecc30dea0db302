/*
 * Warps the input image around a movable center. Inside the radius, each fragment samples from a
 * point moved along its line to the center; outside it, the image passes through unchanged.
 * Center, radius and intensity are kept in Java fields, and onInitialized pushes them again once
 * onInit has looked up the uniform locations. Intensity stays in its 0..100 form for the
 * PinchParams getters and is converted only when it is sent to the shader.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class AdjustablePinchFilter extends BaseGlFilter implements PinchAdjustable, PinchParams {
    private int radiusLocation;
    private int intensityLocation;
    private int centerLocation;
    /**
     * These are texture coordinates, so 0.5, 0.5 is the image center and a radius of 0.5 reaches
     * the middle of each edge.
     */
    private float centerX = .5f;
    private float centerY = .5f;
    private float radius = .5f;
    private float intensity = 80.0f;

    public AdjustablePinchFilter() {
        // The sample distance is scaled by 1 - (d/r - 1)^2 * (d/r) * scaleRatio, which is 1 at the
        // center and at the rim, so the warp has no seam. With radius 0.5, d 0.25 and scaleRatio 3
        // the factor is 1 - 0.25*0.5*3 = 0.625, so the pixel shows the source 0.156 from the
        // center, which enlarges it. A negative ratio samples farther out and pinches instead.
        super("", "" +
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
                "", "" +
                "precision highp float;\n" +
                "\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform  float scaleRatio; \n" +
                "uniform  float radius;\n" +
                "uniform vec2 aCenterPoint;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "  vec2 uv;\n" +
                "  float d = distance(textureCoordinate, aCenterPoint);\n" +
                "  if (d < radius)\n" +
                "  {\n" +
                "      float tx=textureCoordinate.x-aCenterPoint.x;\n" +
                "      float ty=textureCoordinate.y-aCenterPoint.y;\n" +
                "\n" +
                "      float sinA = tx/d ;\n" +
                "      float cosA = ty/d;\n" +
                "\n" +
                "      float scaleFactor = d/radius - 1.0;\n" +
                "      scaleFactor = (1.0- scaleFactor*scaleFactor * (d/radius) * scaleRatio);\n" +
                "      d = d * scaleFactor;\n" +
                "\n" +
                "      float newX = aCenterPoint.x + d * sinA;\n" +
                "      float newY = aCenterPoint.y + d * cosA;\n" +
                "      uv = vec2(newX,newY);\n" +
                "  }\n" +
                "  else\n" +
                "   {\n" +
                "    uv = textureCoordinate;\n" +
                "  }\n" +
                "  gl_FragColor = texture2D(inputImageTexture, uv);\n" +
                "}\n" +
                "\n" +
                "");
    }

    @Override
    public float getRadius() {
        return radius;
    }

    @Override
    public float getCenterY() {
        return centerY;
    }

    @Override
    public float getCenterX() {
        return centerX;

    }

    @Override
    public float getIntensity() {
        return intensity;
    }

    @Override
    protected void onInit() {
        super.onInit();
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "aCenterPoint");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "scaleRatio");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setFloat(radiusLocation, radius);
        setFloatVec2(centerLocation, new float[]{centerX, centerY});
        // Goes through setIntensity rather than setFloat so the stored 0..100 value gets the same
        // conversion as later updates.
        setIntensity(intensity);
    }

    public void setCenter(float x, float y) {
        this.centerX = x;
        this.centerY = y;
        setFloatVec2(centerLocation, new float[]{x, y});
    }

    public void setRadius(float radius) {
        this.radius = radius;
        setFloat(radiusLocation, this.radius);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        // maps the 0..100 intensity to a scale ratio of -3..3
        float value = ((intensity - 50) / 50) * 3f;
        setFloat(intensityLocation, value);
    }
}
