/*
 * Stretches the image sideways inside a circle: the fragment shader moves each sample's x toward
 * or away from a center point and keeps its y. Center, radius and intensity live both in Java
 * fields and in shader uniforms; the setters update both, and onInitialized pushes the stored
 * fields again once onInitLocations has found the uniform locations, so values set before the
 * program existed still take effect. The getters report the stored values through PinchParams.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class HorizontalBulgeFilter extends BaseGlFilter implements
        PinchAdjustable, PinchParams {
    /**
     * Uniform handles filled by onInitLocations; setters called earlier write through whatever
     * these hold at that time.
     */
    private int radiusLocation;
    private int centerLocation;
    private int scaleRatioLocation;
    /**
     * Defaults in texture coordinates: centered, radius of half the texture, intensity 80.
     */
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float radius = 0.5f;
    private float scale = 80.0f;

    public HorizontalBulgeFilter() {
        // Inside the radius the distance is multiplied by 1 - (d/r - 1)^2 * (d/r) * scaleRatio,
        // which is 1 both at the center and at the rim. With r = 0.5, d = 0.25 and scaleRatio 1.8
        // the factor is 1 - 0.25 * 0.5 * 1.8 = 0.775, so the pixel samples 0.194 from the center,
        // which magnifies; only the new x is used.
        super("",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                "precision highp float;\n"
                        + "\n"
                        + "uniform sampler2D inputImageTexture;\n"
                        + "varying vec2 textureCoordinate;\n"
                        + "uniform  float scaleRatio;\n"
                        + "uniform  float radius;\n"
                        + "uniform vec2 aCenterPoint; \n"
                        + "uniform float type;\n"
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
                        + "      uv = vec2(newX,textureCoordinate.y);\n"
                        + "  }\n"
                        + "  else\n"
                        + "   {\n"
                        + "    uv = textureCoordinate;\n"
                        + "  }\n"
                        + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
                        + "}\n" + "\n");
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
     * Re-sends every stored value; setScale is reused so the intensity goes through the same ratio
     * mapping.
     */
    @Override
    protected void onInitialized() {
        super.onInitialized();
        setFloat(radiusLocation, radius);
        setFloatVec2(centerLocation, new float[]{centerX, centerY});
        setScale(scale);
    }

    @Override
    public float getCenterY() {
        return centerY;
    }

    /**
     * Maps intensity to scaleRatio = (scale - 50) / 50 * 3: 50 gives 0 (no change), the default 80
     * gives 1.8, 100 gives 3 and 0 gives -3, where a negative ratio reads samples farther out and
     * shrinks the middle.
     */
    public void setScale(final float scale) {
        this.scale = scale;
        setFloat(scaleRatioLocation, ((scale - 50f) / 50.f) * 3.f);
    }

    @Override
    public float getRadius() {
        return radius;
    }
}
