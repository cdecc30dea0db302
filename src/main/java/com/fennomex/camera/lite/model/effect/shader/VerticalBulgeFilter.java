/*
 * Stretches the image vertically inside a circle: the fragment shader moves each sample's y toward
 * or away from a center point and keeps its x. Center, radius and intensity are kept in Java
 * fields and mirrored in shader uniforms; setters write both, and onInitialized sends the stored
 * fields again after onInitLocations has looked up the uniforms, so values chosen before the
 * program existed are not lost. The PinchParams getters return the stored values, not the
 * uniforms.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class VerticalBulgeFilter extends BaseGlFilter implements
        PinchAdjustable, PinchParams {
    /**
     * Handles from glGetUniformLocation, valid only after onInitLocations has run.
     */
    private int radiusLocation;
    private int centerLocation;
    private int scaleRatioLocation;
    /**
     * Defaults in texture coordinates: circle centered, radius half the texture, intensity 80.
     */
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float radius = 0.5f;
    private float scale = 80.0f;

    public VerticalBulgeFilter() {
        // Inside the radius the distance is scaled by 1 - (d/r - 1)^2 * (d/r) * scaleRatio, which
        // leaves the center and the rim in place. With r = 0.5, d = 0.4 and scaleRatio 1.8 the
        // factor is 1 - 0.04 * 0.8 * 1.8 = 0.9424, so the sample is read at 0.377 from the center;
        // only the new y is used.
        super("",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "precision highp float;\n"
                        + "\n"
                        + "uniform sampler2D inputImageTexture;\n"
                        + "varying vec2 textureCoordinate;\n"
                        + "uniform  float scaleRatio;\n"
                        + "uniform  float radius;\n"
                        + "uniform vec2 aCenterPoint; \n"
                        + "uniform float type;// type = 1 is x else y\n"
                        + "void main()\n"
                        + "{\n"
                        + "  vec2 uv;\n"
                        + "  float d = distance(textureCoordinate, aCenterPoint);\n"
                        + "  if (d < radius)\n"
                        + "  {\n"
                        + "      float tx=textureCoordinate.x-aCenterPoint.x;\n"
                        + "      float ty=textureCoordinate.y-aCenterPoint.y;\n"
                        + "\n"
                        + "      float sinA = tx/d ;\n"
                        + "      float cosA = ty/d;\n"
                        + "\n"
                        + "      float scaleFactor = d/radius - 1.0;\n"
                        + "      scaleFactor = (1.0- scaleFactor*scaleFactor * (d/radius) * scaleRatio);\n"
                        + "      d = d * scaleFactor;\n"
                        + "\n"
                        + "      float newX = aCenterPoint.x + d * sinA;\n"
                        + "      float newY = aCenterPoint.y + d * cosA;\n"
                        + "      uv = vec2(textureCoordinate.x,newY);\n"
                        + "  }\n"
                        + "  else\n"
                        + "   {\n"
                        + "    uv = textureCoordinate;\n"
                        + "  }\n"
                        + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                        + "}\n" + "\n");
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
        return scale;
    }


    @Override
    protected void onInitLocations() {
        super.onInitLocations();
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "aCenterPoint");
        scaleRatioLocation = GLES20.glGetUniformLocation(getProgram(), "scaleRatio");
    }

    /**
     * Replays every stored value into the fresh program, routing intensity through setScale so the
     * ratio mapping is not duplicated.
     */
    @Override
    protected void onInitialized() {
        super.onInitialized();
        setFloat(radiusLocation, radius);
        setFloatVec2(centerLocation, new float[]{centerX, centerY});
        setScale(scale);
    }

    /**
     * Coordinates are in texture space, 0..1 on each axis.
     */
    public void setCenter(final float x, final float y) {
        centerX = x;
        centerY = y;
        setFloatVec2(centerLocation, new float[]{x, y});
    }

    public void setRadius(final float radius) {
        this.radius = radius;
        setFloat(radiusLocation, this.radius);
    }

    /**
     * scaleRatio = (scale - 50) / 50 * 3, so 50 gives 0 and no change, 80 gives 1.8, 100 gives 3,
     * and values below 50 give a negative ratio that reads samples farther out.
     */
    public void setScale(final float scale) {
        this.scale = scale;
        setFloat(scaleRatioLocation, ((scale - 50f) / 50.f) * 3.f);
    }

}
