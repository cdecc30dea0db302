/*
 * Swirls the picture around a center point. Pixels closer than radius to the center sample the
 * texture at a position rotated about that center, and all other pixels pass through unchanged.
 * onInit finds the three uniforms and onInitialized sends the stored values. After that, each
 * setter stores its value and sends it at once.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.opengl.GLES20;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class RadialSwirlFilter extends BaseGlFilter implements PinchAdjustable, PinchParams {
    private int radiusLocation;
    private int centerLocation;
    private int angleLocation;
    /**
     * The center is in texture coordinates, where 0.5, 0.5 is the middle of the image.
     */
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    /**
     * The radius is measured in texture coordinates, like the shader's distance() call.
     */
    private float radius = 0.5f;
    /**
     * The angle is on a 0..100 scale where 50 means no rotation; setAngle converts it to radians
     * for the shader.
     */
    private float angle = 80f;

    /**
     * The rotation is ((d - radius)/radius)^2 * angle * 8 radians, so it is largest at the center
     * and falls to zero at the edge. With an angle of 80 the uniform is about 0.471, which gives
     * about 3.77 radians at the center and 0.94 at half the radius.
     */
    protected static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "varying vec2 textureCoordinate;\n"
            + "const float PI = 3.1415926535;\n"
            + "uniform  float radius;\n"
            + "uniform vec2 aCenterPoint;\n"
            + "uniform float angle;\n"
            + "\n"
            + "void main()\n"
            + "{\n"
            + "  vec2 uv;\n"
            + "  float d = distance(textureCoordinate, aCenterPoint);\n"
            + "\n"
            + "  if (d < radius)\n"
            + "  {\n"
            + "//  x1=x0cosn-y0sinn\n"
            + "//  y1=x0sinn+y0cosn\n"
            + "\n"
            + "//b.x = ( a.x - o.x)*cos(angle) - (a.y - o.y)*sin(angle) + o.x\n"
            + "//\n"
            + "//b.y = (a.x - o.x)*sin(angle) + (a.y - o.y)*cos(angle) + o.y\n"
            + "\n"
            + "      float  precent = (d - radius) /radius;\n"
            + "\n"
            + "      float tAngle = precent * precent * angle * 8.0 ;\n"
            + "      float x0 = textureCoordinate.x - aCenterPoint.x;\n"
            + "      float y0 = textureCoordinate.y - aCenterPoint.y;\n"
            + "      float newX = x0 * cos(tAngle) - y0 * sin(tAngle) + aCenterPoint.x;\n"
            + "      float newY = x0 * sin(tAngle) + y0 * cos(tAngle) + aCenterPoint.y;\n"
            + "      uv = vec2(newX,newY);\n"
            + "  }\n"
            + "  else\n"
            + "   {\n"
            + "    uv = textureCoordinate;\n"
            + "  }\n"
            + "  gl_FragColor = texture2D(inputImageTexture, uv);\n"
            + "}";

    public RadialSwirlFilter() {
        super("",
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                FRAGMENT_SHADER);
    }

    @Override
    public float getRadius() {
        return this.radius;
    }

    @Override
    public float getCenterY() {
        return this.centerY;
    }

    @Override
    public float getCenterX() {
        return this.centerX;
    }

    /**
     * Returns the raw 0..100 angle, not the radian value sent to the shader.
     */
    @Override
    public float getIntensity() {
        return this.angle;
    }


    @Override
    protected void onInit() {
        super.onInit();
        this.radiusLocation = GLES20.glGetUniformLocation(this.getProgram(), "radius");
        this.centerLocation = GLES20.glGetUniformLocation(this.getProgram(), "aCenterPoint");
        this.angleLocation = GLES20.glGetUniformLocation(this.getProgram(), "angle");
    }


    @Override
    protected void onInitialized() {
        super.onInitialized();
        this.setFloat(this.radiusLocation, this.radius);
        this.setFloatVec2(this.centerLocation, new float[]{this.centerX, this.centerY});
        // Goes through setAngle so that the stored scale value is converted before upload.
        this.setAngle(this.angle);
    }

    public void setCenter(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.setFloatVec2(this.centerLocation, new float[]{centerX, centerY});
    }

    public void setRadius(float radius) {
        this.radius = radius;
        this.setFloat(this.radiusLocation, this.radius);
    }

    /**
     * With 80, (80 - 50)/50 * 45 = 27 degrees, about 0.471 radians; 0 gives -45 degrees and 100
     * gives 45.
     */
    public void setAngle(float angle) {
        this.angle = angle;
        // maps 0..100 to -45..45 degrees, passed to the shader in radians
        this.setFloat(this.angleLocation, (float) ((angle - 50f) / 50f * 45f * Math.PI / 180f));
    }
}
