/*
 * Turns the image into a grey pencil-sketch look by comparing each pixel with the brightest values
 * and the mean brightness of its 3x3 neighbourhood, with optional tinting. Options are held in
 * Java fields set by the enable and tint methods and are copied into shader uniforms only in
 * onInitialized, after onInitLocations has found their locations. onOutputSizeChanged keeps the
 * per-texel step in line with the output size. A static style id, changed by styleFromCode, names
 * each filter built afterwards.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class SketchFilter extends BaseGlFilter {
    /**
     * Shared by all instances: the constructor reads it as the filter name and styleFromCode
     * overwrites it, so the code chosen last names the next SketchFilter built.
     */
    public static String styleId = "S101";
    private int singleStepOffsetLocation;
    protected int modifiedSketchLocation;
    protected int colorValueLocation;
    protected int colorEnableLocation;
    protected int selfColorLocation;

    /**
     * Defaults give a plain grey sketch: no floor on the neighbourhood maximum, no source colour,
     * and a null colorValue meaning no tint.
     */
    private boolean selfColor = false;
    private boolean modifiedSketch = false;
    private float colorValue[] = null;


    /**
     * The style id is read at construction time, so styleFromCode must run first to change the
     * name.
     */
    public SketchFilter(Context context) {
        super(styleId,
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                getFragmentShader());

    }

    /**
     * One texel in texture coordinates, which the shader uses to step to neighbours; for a 1080 x
     * 1920 output the offset is (1/1080, 1/1920).
     */
    private void updateStepOffset(float width, float height) {
        setFloatVec2(singleStepOffsetLocation,
                new float[]{1.0f / width, 1.0f / height});
    }

    /**
     * Maps an effect code to its style id; an unknown code leaves the current style id unchanged.
     */
    public static String styleFromCode(int effect) {
        // For example 200034 sets and returns S103; 200040 falls to default and returns whatever
        // id was set last, S101 at start.
        switch (effect) {
            case 200032:
                styleId = "S101";
                break;

            case 200033:
                styleId = "S102";
                break;

            case 200034:
                styleId = "S103";
                break;

            case 200035:
                styleId = "S104";
                break;

            case 200036:
                styleId = "S105";
                break;

            case 200037:
                styleId = "S106";
                break;

            case 200038:
                styleId = "S107";
                break;

            case 200039:
                styleId = "S108";
                break;

            default:
                break;
        }
        return styleId;
    }

    /**
     * Runs the base handling first, then refreshes the texel step for the new size.
     */
    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
        updateStepOffset(width, height);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInitLocations() {
        super.onInitLocations();
        singleStepOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "singleStepOffset");
        modifiedSketchLocation = GLES20.glGetUniformLocation(getProgram(), "modifiedSketch");
        colorValueLocation = GLES20.glGetUniformLocation(getProgram(), "colorValue");
        colorEnableLocation = GLES20.glGetUniformLocation(getProgram(), "colorEnable");
        selfColorLocation = GLES20.glGetUniformLocation(getProgram(), "selfColor");
    }

    /**
     * Options reach the GPU only here, so enableSelfColor, enableModifiedSketch and the tint
     * setters have to be called before initialization to show. A non-null colorValue turns
     * colorEnable on, and the shader tests that before selfColor, so a tint takes precedence over
     * self colour.
     */
    @Override
    protected void onInitialized() {
        super.onInitialized();
        setInteger(modifiedSketchLocation, modifiedSketch ? 1 : 0);
        setInteger(selfColorLocation, selfColor ? 1 : 0);
        if (null != colorValue) {
            setInteger(colorEnableLocation, 1);
            setFloatVec3(colorValueLocation, colorValue);
        } else {
            setInteger(colorEnableLocation, 0);
        }
    }

    /**
     * Recolours the sketch with the source pixel's own colour at the sketch's luminance, weighted
     * by the source alpha.
     */
    public void enableSelfColor() {
        selfColor = true;
    }

    /**
     * Makes the shader start its neighbourhood maximum at 0.25 per channel instead of 0.
     */
    public void enableModifiedSketch() {
        modifiedSketch = true;
    }

    /**
     * RGB tint in 0..1; the shader uses it with weight 1, so the output takes this colour while
     * keeping the sketch's luminance.
     */
    public void setTintBlue() {
        colorValue = new float[]{0.33333334f, 0.43137255f, 0.5254902f};
    }

    public void setTintRose() {
        colorValue = new float[]{0.47058824f, 0.36078432f, 0.41960785f};
    }

    /**
     * Example: own grey 0.4, neighbourhood maximum grey 0.8 and mean 0.5 give contour 0.5 and
     * alpha max(0.3, 0.4/0.5) = 0.8, so result = 0.5*0.8 + 0.2*0.4 = 0.48. A pixel brighter than
     * the mean gets alpha 1 and shows only the contour. With modifiedSketch the maximum's grey is
     * at least 0.25, which bounds the division in dark areas. setlum shifts a colour to a target
     * luminance and clipcolor pulls out-of-range channels back toward that luminance.
     */
    private static final String getFragmentShader() {
        return "precision mediump float;\n" +
                "varying mediump vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "uniform vec2 singleStepOffset;\n" +
                "uniform int modifiedSketch;\n" +
                "uniform vec3 colorValue;\n" +
                "uniform int colorEnable;\n" +
                "uniform int selfColor;\n" +
                "varying vec2 blurCoordinates[5];\n" +

                "const highp vec3 W = vec3(0.3333,0.3333,0.3333);\n" +
                "highp float lum(lowp vec3 c) {\n" +
                "return dot(c, W);\n" +
                "}\n" +

                "lowp vec3 clipcolor(lowp vec3 c) {\n" +
                "highp float l = lum(c);\n" +
                "lowp float n = min(min(c.r, c.g), c.b);\n" +
                "lowp float x = max(max(c.r, c.g), c.b);\n" +

                "if (n < 0.0) {\n" +
                "c.r = l + ((c.r - l) * l) / (l - n);\n" +
                "c.g = l + ((c.g - l) * l) / (l - n);\n" +
                "c.b = l + ((c.b - l) * l) / (l - n);\n" +
                "}\n" +
                "if (x > 1.0) {\n" +
                "c.r = l + ((c.r - l) * (1.0 - l)) / (x - l);\n" +
                "c.g = l + ((c.g - l) * (1.0 - l)) / (x - l);\n" +
                "c.b = l + ((c.b - l) * (1.0 - l)) / (x - l);\n" +
                "}\n" +

                "return c;\n" +
                "}\n" +
                "lowp vec3 setlum(lowp vec3 c, highp float l) {\n" +
                "highp float d = l - lum(c);\n" +
                "c = c + vec3(d);\n" +
                "return clipcolor(c);\n" +
                "}\n" +

                "\n" +
                "void main()\n" +
                "{\n" +
                "float threshold = 0.0;\n" +
                "vec4 oralColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "float oralalpha = oralColor.a;\n" +
                "vec3 maxValue = vec3(0.0, 0.0, 0.0);\n" +
                "if(modifiedSketch == 1){\n" +
                "maxValue = vec3(0.25,0.25,0.25);\n" +
                "}\n" +
                "for(int i = -1; i<=1; i++)\n" +
                "{\n" +
                "for(int j = -1; j<=1; j++){\n" +
                "vec4 tempColor = texture2D(inputImageTexture, textureCoordinate + singleStepOffset * vec2(i,j));\n" +
                "maxValue.r = max(maxValue.r,tempColor.r);\n" +
                "maxValue.g = max(maxValue.g,tempColor.g);\n" +
                "maxValue.b = max(maxValue.b,tempColor.b);\n" +
                "threshold += dot(tempColor.rgb, W);\n" +
                "}}\n" +
                "float gray1 = dot(oralColor.rgb, W);\n" +
                "float gray2 = dot(maxValue, W);\n" +
                "float contour = gray1 / gray2;\n" +
                "threshold = threshold / 9.;\n" +
                "float alpha = max(0.3, gray1 > threshold ? 1.0 : (gray1/threshold));\n" +
                "float result = contour * alpha + (1.0-alpha)*gray1;\n" +
                "vec4 sketch = vec4(vec3(result,result,result), oralColor.w);\n" +
                "if(colorEnable == 1){\n" +
                "vec4 color = vec4(colorValue,1.0);\n" +
                "gl_FragColor = vec4(sketch.rgb * (1.0 - (color.a))\n" +
                "    + setlum(color.rgb, lum(sketch.rgb)) * ((color.a)), oralalpha);\n" +
                "}else if(selfColor == 1){\n" +
                "gl_FragColor = vec4(sketch.rgb * (1.0 - (oralColor.a))\n" +
                "            + setlum(oralColor.rgb, lum(sketch.rgb)) * ((oralColor.a)), oralalpha);\n" +
                "}else{\n" +
                "gl_FragColor = vec4(sketch.rgb,oralalpha);\n" +
                "}}";
    }
}
