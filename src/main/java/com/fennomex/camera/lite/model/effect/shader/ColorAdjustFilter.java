/*
 * Applies a fixed color grade to the input texture on the GPU, all in one fragment shader:
 * brightness, gamma, exposure, saturation, fade, a white-balance shift with partial luminance
 * preservation, then a red tint and per-channel tone offsets. Uniform locations are looked up in
 * onInit. onInitialized then overwrites every adjustment field with a preset and writes each one
 * to its uniform, so onInit must run first. The setters only store values in fields, and nothing
 * in this class sends them to the shader except onInitialized.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class ColorAdjustFilter extends BaseGlFilter {
    private Context context = null;
    private float brightness = 0.0f;
    private float gamma = 1.0f;
    /**
     * Exposure is in stops: the shader scales the color by 2^exposure, so 1 doubles it and -1
     * halves it.
     */
    private float exposure = 0.0f;
    /**
     * 1 keeps the exposed color as it is, 0 replaces it with gray luminance, and values in between
     * mix the two.
     */
    private float saturation = 1.0f;
    /**
     * Fraction of the way toward white: 0 leaves the color unchanged and 1 makes it white.
     */
    private float fade = 0.0f;
    /**
     * White balance in Kelvin. The shader clamps it to 1000..40000 and multiplies the image by the
     * matching RGB; at 6500 that RGB is about (1.0, 0.996, 0.981), close to neutral.
     */
    private float temperature = 6500f;
    /**
     * The tint and the three tones are added to the output channels after white balance, scaled by
     * alpha.
     */
    private float redTint = 0.0f;
    private float redTone = 0.0f;
    private float greenTone = 0.0f;
    private float blueTone = 0.0f;
    /**
     * Each location is filled in onInit and holds -1 if the linked program has no active uniform
     * of that name.
     */
    private int brightnessLocation;
    private int gammaLocation;
    private int exposureLocation;
    private int saturationLocation;
    private int fadeLocation;
    private int temperatureLocation;
    private int redTintLocation;
    private int redToneLocation;
    private int greenToneLocation;
    private int blueToneLocation;

    public ColorAdjustFilter(Context context) {
        // The fragment source comes from a static method because instance members cannot be used
        // inside the arguments of super().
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
                getFragmentShader());
        this.context = context;
    }

    /**
     * Like every setter here, this only stores the value in a field; the uniform is written only
     * in onInitialized.
     */
    public void setBlueTone(float blueTone) {
        this.blueTone = blueTone;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setFade(float fade) {
        this.fade = fade;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }

    public void setGreenTone(float greenTone) {
        this.greenTone = greenTone;
    }

    public void setRedTint(float redTint) {
        this.redTint = redTint;
    }

    public void setRedTone(float redTone) {
        this.redTone = redTone;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Each name passed here must match a uniform declared in the fragment shader text below.
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
        gammaLocation = GLES20.glGetUniformLocation(getProgram(), "gamma");
        exposureLocation = GLES20.glGetUniformLocation(getProgram(), "exposure");
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
        fadeLocation = GLES20.glGetUniformLocation(getProgram(), "fade");
        // In the shader this uniform is named temp, not temperature.
        temperatureLocation = GLES20.glGetUniformLocation(getProgram(), "temp");
        redTintLocation = GLES20.glGetUniformLocation(getProgram(), "redTint");
        redToneLocation = GLES20.glGetUniformLocation(getProgram(), "redTone");
        greenToneLocation = GLES20.glGetUniformLocation(getProgram(), "greenTone");
        blueToneLocation = GLES20.glGetUniformLocation(getProgram(), "blueTone");

    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The preset replaces whatever the setters stored earlier, so after initialization these
        // values are the ones in effect.
        setBrightness(0.120000005f);
        setGamma(0.99f);
        // 2^-0.18 is about 0.883, so the exposed color drops by roughly 12 percent.
        setExposure(-0.18000007f);
        setSaturation(0.92f);
        // Mixing toward white by 0.08 gives color*0.92 + 0.08, so pure black becomes 0.08.
        setFade(0.08f);
        // At 5370 K the shader works with 53.7, which is at most 66. Red is 1.0, green is
        // 0.39008*ln(53.7)-0.63184 ≈ 0.922, and blue is 0.54321*ln(43.7)-1.19625 ≈ 0.856, giving a
        // warm shift.
        setTemperature(5370f);
        setRedTint(0.04f);
        setRedTone(0.15f);
        setGreenTone(0.02f);
        setBlueTone(0.03f);
        // The uploads come after the preset assignments, so each uniform receives the preset value
        // and not the field default.
        setFloat(brightnessLocation, brightness);
        setFloat(gammaLocation, gamma);
        setFloat(exposureLocation, exposure);
        setFloat(saturationLocation, saturation);
        setFloat(fadeLocation, fade);
        setFloat(temperatureLocation, temperature);
        setFloat(redTintLocation, redTint);
        setFloat(redToneLocation, redTone);
        setFloat(greenToneLocation, greenTone);
        setFloat(blueToneLocation, blueTone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Per pixel, the shader adds brightness, raises the result to gamma, scales it by 2^exposure
     * and blends it with the gray luminance of the unscaled color by saturation. It then fades
     * toward white and multiplies by the temperature color. That product is rebuilt from its hue
     * and saturation with the earlier lightness, (max+min)/2, and 75 percent of the rebuilt color
     * is mixed with 25 percent of the plain product. EPSILON keeps the divisions finite for gray
     * pixels, where chroma is 0. With alpha 1 and the preset, red finally gains 0.04 + 0.15*0.5.
     */
    private static final String colorAdjustFragmentShader = "" +
            "#define LUMINANCE_PRESERVATION 0.75\n" +
            "#define EPSILON 1e-10\n" +

            "precision highp float;\n" +
            "float saturate(float v) { return clamp(v, 0.0, 1.0); }\n" +
            "highp vec3  saturate(highp vec3  v) { return clamp(v, vec3(0.0), vec3(1.0)); }\n" +
            "highp vec3 ColorTemperatureToRGB(float temperatureInKelvins){\n" +
            "highp vec3 retColor;\n" +
            "temperatureInKelvins = clamp(temperatureInKelvins, 1000.0, 40000.0) * 0.01;\n" +
            "if (temperatureInKelvins <= 66.0){\n" +
            "retColor.r = 1.0;\n" +
            "retColor.g = saturate(0.39008157876901960784 * log(temperatureInKelvins) - 0.63184144378862745098);\n" +
            "}else{\n" +
            "float t = temperatureInKelvins - 60.0;\n" +
            "retColor.r = saturate(1.29293618606274509804 * pow(t, -0.1332047592));\n" +
            "retColor.g = saturate(1.12989086089529411765 * pow(t, -0.0755148492));\n" +
            "}\n" +
            "if (temperatureInKelvins >= 66.0)\n" +
            "retColor.b = 1.0;\n" +
            "else if (temperatureInKelvins <= 19.0)\n" +
            "retColor.b = 0.0;\n" +
            "else\n" +
            "retColor.b = saturate(0.54320678911019607843 * log(temperatureInKelvins - 10.0) - 1.19625408914);\n" +
            "return retColor;\n" +
            "}\n" +
            "float Luminance(highp vec3 color){\n" +
            "float fmin = min(min(color.r, color.g), color.b);\n" +
            "float fmax = max(max(color.r, color.g), color.b);\n" +
            "return (fmax + fmin) * 0.5;\n" +
            "}\n" +
            "highp vec3 HUEtoRGB(float H){\n" +
            "float R = abs(H * 6.0 - 3.0) - 1.0;\n" +
            "float G = 2.0 - abs(H * 6.0 - 2.0);\n" +
            "float B = 2.0 - abs(H * 6.0 - 4.0);\n" +
            "return saturate(vec3(R,G,B));\n" +
            "}\n" +
            "highp vec3 HSLtoRGB(in highp vec3 HSL){\n" +
            "highp vec3 RGB = HUEtoRGB(HSL.x);\n" +
            "float C = (1.0 - abs(2.0 * HSL.z - 1.0)) * HSL.y;\n" +
            "return (RGB - 0.5) * C + vec3(HSL.z);\n" +
            "}" +
            "highp vec3 RGBtoHCV(highp vec3 RGB){\n" +
            "// Based on work by Sam Hocevar and Emil Persson\n" +
            "highp vec4 P = (RGB.g < RGB.b) ? vec4(RGB.bg, -1.0, 2.0/3.0) : vec4(RGB.gb, 0.0, -1.0/3.0);\n" +
            "highp vec4 Q = (RGB.r < P.x) ? vec4(P.xyw, RGB.r) : vec4(RGB.r, P.yzx);\n" +
            "float C = Q.x - min(Q.w, Q.y);\n" +
            "float H = abs((Q.w - Q.y) / (6.0 * C + EPSILON) + Q.z);\n" +
            "return vec3(H, C, Q.x);\n" +
            "}\n" +
            "highp vec3 RGBtoHSL(highp vec3 RGB){\n" +
            "highp vec3 HCV = RGBtoHCV(RGB);\n" +
            "float L = HCV.z - HCV.y * 0.5;\n" +
            "float S = HCV.y / (1.0 - abs(L * 2.0 - 1.0) + EPSILON);\n" +
            "return vec3(HCV.x, S, L);\n" +
            "}\n" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp float brightness;\n" +
            "uniform highp float gamma;\n" +
            "const highp float vignetteStart = 1.0;\n" +
            "varying highp vec2 textureCoordinate2;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "uniform highp float exposure;\n" +
            "uniform highp float saturation;\n" +
            "const highp vec3 luminanceWeighting = vec3(0.3, 0.3, 0.3);\n" +
            "uniform highp float fade;\n" +
            "uniform highp float temp;\n" +
            "uniform highp float redTint;\n" +
            "uniform highp float redTone;\n" +
            "uniform highp float greenTone;\n" +
            "uniform highp float blueTone;\n" +
            "void main(){\n" +
            "highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "float alpha = textureColor.a;\n" +
            "highp vec3 brightColor = textureColor.rgb + brightness;\n" +
            "highp vec3 gammaColorRGB = pow(brightColor, vec3(gamma));\n" +
            "highp float d = distance(textureCoordinate, vec2(0.5));\n" +
            "highp float percent = smoothstep(vignetteStart, 1.0, d);\n" +
            "highp vec3 vignettedColor = mix(gammaColorRGB, vec3(0.0), percent);\n" +
            "float luminance = dot(vignettedColor, W);\n" +
            "highp vec3 grayScaleColor = vec3(luminance);\n" +
            "highp vec3 exposedColor = vignettedColor * pow(2.0, exposure);\n" +
            "highp vec3 source = mix(grayScaleColor, exposedColor, saturation);\n" +
            "highp vec3 image = mix(source, vec3(1.0), fade);\n" +
            "highp vec3 colorTempRGB = ColorTemperatureToRGB(temp);\n" +
            "float originalLuminance = Luminance(image);\n" +
            "highp vec3 blended = image * colorTempRGB;\n" +
            "highp vec3 resultHSL = RGBtoHSL(blended);\n" +
            "highp vec3 luminancePreservedRGB = HSLtoRGB(vec3(resultHSL.x, resultHSL.y, originalLuminance));\n" +
            "highp vec4 temperatureColor  = vec4(mix(blended, luminancePreservedRGB, LUMINANCE_PRESERVATION), 1.0*alpha);\n" +
            "highp vec4 tintedColor = temperatureColor*alpha + vec4(redTint, 0.0, 0.0, 1.0)*alpha;\n" +
            "gl_FragColor = vec4(tintedColor.rgb + vec3(redTone, greenTone, blueTone) * 0.5 * alpha, alpha);\n" +
            "}";

    private static final String getFragmentShader() {
        return colorAdjustFragmentShader;
    }

}
