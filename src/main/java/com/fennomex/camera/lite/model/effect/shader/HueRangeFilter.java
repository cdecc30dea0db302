/*
 * Keeps the original color of pixels whose hue lies strictly between minHueValue and maxHueValue
 * degrees, and turns every other pixel to luminance gray. onInitialized picks the range from the
 * id of the Filter passed to setFilter, so setFilter has to be called first. setMaxHue and
 * setMinHue only store values, which reach the shader through the setFloat calls at the end of
 * onInitialized. A static helper maps the same ids to color names.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.filter.helper.Filter;

public class HueRangeFilter extends com.fennomex.camera.lite.model.effect.base.BaseGlFilter {
    private Context context = null;
    /**
     * Static, so it is shared by every call to getColorName and by every instance.
     */
    private static String colorName;

    private int maxHueLocation;
    private int minHueLocation;
    private Filter filter = null;

    private float maxHue = 1.0f;
    private float minHue = 0.0f;

    public HueRangeFilter(Context context) {
        super("",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                HueRangeFilter.getFragmentShader());
        this.context = context;
    }

    /**
     * Ids 200027 to 200031 set the shared colorName. Any other id leaves it untouched, so the
     * method returns the last stored name, or null if none has been stored yet.
     */
    public static String getColorName(int filterId) {

        switch (filterId) {
            case 200027:
                colorName = "Green";
                break;
            case 200028:
                colorName = "Blue";
                break;
            case 200029:
                colorName = "Yellow";
                break;
            case 200030:
                colorName = "Orange";
                break;
            case 200031:
                colorName = "Purple";
                break;
        }

        return colorName;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    @Override
    public void onInit() {
        super.onInit();
        maxHueLocation = GLES20.glGetUniformLocation(getProgram(), "maxHueValue");
        minHueLocation = GLES20.glGetUniformLocation(getProgram(), "minHueValue");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();

        // Hue range in degrees that keeps its color; everything else turns gray.
        switch (filter.id) {
            case 200027:
                this.setMaxHue(170f);
                this.setMinHue(55f);
                break;
            case 200028:
                this.setMaxHue(240f);
                this.setMinHue(170f);
                break;
            case 200029:
                this.setMaxHue(65f);
                this.setMinHue(35f);
                break;
            case 200030:
                this.setMaxHue(35f);
                this.setMinHue(10f);
                break;
            case 200031:
                this.setMaxHue(320f);
                this.setMinHue(250f);
                break;
        }

        // For an id outside the five cases, the fields keep their current values, which are 0 and
        // 1 unless they were set earlier.
        this.setFloat(maxHueLocation, maxHue);
        this.setFloat(minHueLocation, minHue);

    }

    public void setMaxHue(float value) {
        // Only stores the value; it has no effect until onInitialized pushes it, and the switch
        // there overwrites it for the five known ids.
        maxHue = value;
    }

    public void setMinHue(float value) {
        minHue = value;
    }

    private static final String getFragmentShader() {
        // getHUE returns degrees in [0, 360). For (1, 0.5, 0), red is the max, so (0.5 − 0) / 1 =
        // 0.5, × 60 = 30°, which falls inside the Orange range 10–35. Pure green (0, 1, 0) gives 2
        // × 60 = 120°, inside Green's 55–170. Both bounds are exclusive, so a hue exactly equal to
        // minHueValue or maxHueValue turns gray.
        return "precision highp float;\n"
                + "float getHUE(float red,float green,float blue) {\n"
                + "float minValue = min(min(red, green), blue);\n"
                + "float maxValue = max(max(red, green), blue);\n"
                + "float hue = 0.0;\n"
                + "if(maxValue == red) {\n"
                + "hue = (green - blue) / (maxValue - minValue);\n"
                + "}else if (maxValue == green) {\n"
                + "hue = 2.0 + (blue - red) / (maxValue - minValue);\n"
                + "}else {\n"
                + "hue = 4.0 + (red - green) / (maxValue - minValue);\n"
                + "}hue = (hue * 60.0);\n"
                + "if (hue < 0.0) {\n"
                + "hue = (hue + 360.0);\n"
                + "}return (hue);\n"
                + "}"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "uniform float maxHueValue;\n"
                + "uniform float minHueValue;\n"
                + "void main() {\n"
                + "highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "float alpha = textureColor.a;\n"
                + "float hueVal = getHUE(textureColor.r,textureColor.g,textureColor.b);\n"
                + "float luminance = dot(textureColor.rgb, W);\n"
                + "if (hueVal > (minHueValue) && hueVal < (maxHueValue)) {\n"
                + "gl_FragColor = textureColor;\n"
                + "}else {\n"
                + "gl_FragColor = vec4(vec3(luminance), alpha);\n"
                + "}"
                + "}";
    }


}
