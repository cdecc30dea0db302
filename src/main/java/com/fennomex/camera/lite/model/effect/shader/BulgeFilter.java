/*
 * Applies a fixed bulge using the same radial warp shader as the adjustable pinch, with radius 0.5
 * around the image center and a scale ratio of 2.8. These values are written once in
 * onInitialized, and there are no setters to change them afterwards. onInit has to run first so
 * the three uniform locations are known before the values are written.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class BulgeFilter extends BaseGlFilter {
    private int radiusLocation;
    private int scaleRatioLocation;
    private int centerLocation;

    public BulgeFilter() {
        // Fragments within the radius sample the source nearer the center, which enlarges it. The
        // fetched color is then written out with its alpha unchanged.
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
                "vec4 color = texture2D(inputImageTexture, uv);\n" +
                "float alpha = color.a;\n" +
                "  gl_FragColor = vec4(color.rgb,alpha);\n" +
                "}\n" +
                "\n" +
                "");
    }

    @Override
    protected void onInit() {
        super.onInit();
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "aCenterPoint");
        scaleRatioLocation = GLES20.glGetUniformLocation(getProgram(), "scaleRatio");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        // With ratio 2.8, a fragment 0.25 from the center gets factor 1 - 0.25 * 0.5 * 2.8 = 0.65,
        // so it shows the source pixel 0.1625 from the center.
        setFloat(radiusLocation, 0.5f);
        setFloatVec2(centerLocation, new float[]{0.5f, 0.5f});
        setFloat(scaleRatioLocation, 2.8f);
    }
}
