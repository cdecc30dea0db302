/*
 * Grades the camera image in one fragment pass: contrast, brightness, gamma, saturation, shadow
 * and highlight shaping, fade, and a color-temperature tint that keeps most of the original
 * lightness. onInit looks up the seven uniform locations, and onInitialized pushes the stored
 * field values to them. Each setter stores its value and also writes it straight to its uniform.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

public class ColorGradingFilter extends com.fennomex.camera.lite.model.effect.base.BaseGlFilter {
    private Context context = null;
    private int brightnessLocation;
    private int contrastLocation;
    private int gammaLocation;
    private int saturationLocation;
    private int shadowsLocation;
    private int fadeLocation;
    private int tempLocation;

    /**
     * These defaults are the presets pushed in onInitialized.
     */
    private float brightness = 0.03999996f;
    /**
     * Scales each channel's distance from 0.5: 1.0 leaves the channel as it is, while 0.98 pulls a
     * white 1.0 down to 0.99.
     */
    private float contrast = 0.98f;
    /**
     * An exponent applied after brightness; values below 1 lift midtones, so at 0.63 a channel of
     * 0.5 becomes about 0.646.
     */
    private float gamma = 0.63f;
    /**
     * Values above 1 push channels away from their luminance: with luminance 0.5, a channel at 0.6
     * becomes 0.5 + 1.68 × 0.1 = 0.668.
     */
    private float saturation = 1.68f;
    /**
     * The shadow curve uses the exponent 1/(shadows + 1), so 0.32 gives about 0.758.
     */
    private float shadows = 0.32f;
    /**
     * No method here changes fade; at 0 the mix toward white returns the graded color unchanged.
     */
    private float fade = 0f;
    // 7080 K maps to a multiplier of about (0.942, 0.944, 1.0), a slight cool cast. 6500 K
    // would give about (1.0, 0.997, 0.981).
    private float temp = 7080f;

    public ColorGradingFilter(Context context) {
        super("",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                ColorGradingFilter.getFragmentShader());
        this.context = context;
    }

    /**
     * Values passed to these setters are stored and pushed to the shader; onInitialized pushes
     * the stored values.
     */
    public void setBrightness(float brightness) {
        // The shader adds this to every channel after contrast and before gamma.
        this.brightness = brightness;
        this.setFloat(brightnessLocation, brightness);
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        this.setFloat(contrastLocation, contrast);
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
        // The shader raises each channel to this power.
        this.setFloat(gammaLocation, gamma);
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        // 0 gives the luminance gray, 1 the unchanged color, and values above 1 extrapolate away
        // from gray.
        this.setFloat(saturationLocation, saturation);
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
        // Larger values lower the exponent 1/(shadows + 1), which lifts dark tones more.
        this.setFloat(shadowsLocation, shadows);
    }

    public void setTemp(float temp) {
        this.temp = temp;
        // In Kelvin; the shader clamps it to 1000–40000 before converting it to an RGB multiplier.
        this.setFloat(tempLocation, temp);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onInit() {
        super.onInit();
        // The lookups read the program, so they follow super.onInit().
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
        gammaLocation = GLES20.glGetUniformLocation(getProgram(), "gamma");

        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
        shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadows");
        fadeLocation = GLES20.glGetUniformLocation(getProgram(), "fade");
        tempLocation = GLES20.glGetUniformLocation(getProgram(), "temp");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();

        // Pushes every stored value, fade included, so the shader starts from the field values
        // rather than the zero that GLSL uniforms hold after linking.
        this.setFloat(brightnessLocation, brightness);
        this.setFloat(contrastLocation, contrast);
        this.setFloat(gammaLocation, gamma);

        this.setFloat(saturationLocation, saturation);
        this.setFloat(shadowsLocation, shadows);
        this.setFloat(fadeLocation, fade);
        this.setFloat(tempLocation, temp);
    }

    private static final String getFragmentShader() {
        // The temperature is clamped and divided by 100. At 66 or above, red and green fall by
        // power laws and blue is 1; below 66, red is 1 and green grows with log, and blue is 0 at
        // 19 or below. Luminance here is (max + min) / 2, the HSL lightness. The tinted color is
        // converted to HSL, given the pre-tint lightness, converted back and mixed 75% with the
        // plain tinted color. The shadow and highlight terms add to luminance2, a 0.3-weighted
        // sum, and reach the color through source / luminance2. Output RGB is multiplied by the
        // passed-through alpha.
        return "#define LUMINANCE_PRESERVATION 0.75\n"
                + "#define EPSILON 1e-10\n"

                + "precision highp float;\n"
                + "float saturate(float v) { return clamp(v, 0.0, 1.0); }\n"
                + "highp vec3  saturate(highp vec3  v) { return clamp(v, vec3(0.0), vec3(1.0)); }\n"

                + "highp vec3 ColorTemperatureToRGB(float temperatureInKelvins){\n"
                + "highp vec3 retColor;\n"
                + "temperatureInKelvins = clamp(temperatureInKelvins, 1000.0, 40000.0) * 0.01;\n"
                + "if (temperatureInKelvins <= 66.0){\n"
                + "retColor.r = 1.0;\n"
                + "retColor.g = saturate(0.39008157876901960784 * log(temperatureInKelvins) - 0.63184144378862745098);\n"
                + "}\n"
                + "else{\n"
                + "float t = temperatureInKelvins - 60.0;\n"
                + "retColor.r = saturate(1.29293618606274509804 * pow(t, -0.1332047592));\n"
                + "retColor.g = saturate(1.12989086089529411765 * pow(t, -0.0755148492));\n"
                + "}\n"
                + "if (temperatureInKelvins >= 66.0)\n"
                + "retColor.b = 1.0;\n"
                + "else if (temperatureInKelvins <= 19.0)\n"
                + "retColor.b = 0.0;\n"
                + "else\n"
                + "retColor.b = saturate(0.54320678911019607843 * log(temperatureInKelvins - 10.0) - 1.19625408914);\n"
                + "return retColor;\n"
                + "}\n"

                + "float Luminance(highp vec3 color){\n"
                + "float fmin = min(min(color.r, color.g), color.b);\n"
                + "float fmax = max(max(color.r, color.g), color.b);\n"
                + "return (fmax + fmin) * 0.5;\n"
                + "}\n"

                + "highp vec3 HUEtoRGB(float H){\n"
                + "float R = abs(H * 6.0 - 3.0) - 1.0;\n"
                + "float G = 2.0 - abs(H * 6.0 - 2.0);\n"
                + "float B = 2.0 - abs(H * 6.0 - 4.0);\n"
                + "return saturate(vec3(R,G,B));\n"
                + "}\n"

                + "highp vec3 HSLtoRGB(in highp vec3 HSL){\n"
                + "highp vec3 RGB = HUEtoRGB(HSL.x);\n"
                + "float C = (1.0 - abs(2.0 * HSL.z - 1.0)) * HSL.y;\n"
                + "return (RGB - 0.5) * C + vec3(HSL.z);\n"
                + "}\n"

                + "highp vec3 RGBtoHCV(highp vec3 RGB){\n"
                + "highp vec4 P = (RGB.g < RGB.b) ? vec4(RGB.bg, -1.0, 2.0/3.0) : vec4(RGB.gb, 0.0, -1.0/3.0);\n"
                + "highp vec4 Q = (RGB.r < P.x) ? vec4(P.xyw, RGB.r) : vec4(RGB.r, P.yzx);\n"
                + "float C = Q.x - min(Q.w, Q.y);\n"
                + "float H = abs((Q.w - Q.y) / (6.0 * C + EPSILON) + Q.z);\n"
                + "return vec3(H, C, Q.x);\n"
                + "}\n"

                + "highp vec3 RGBtoHSL(highp vec3 RGB){\n"
                + "highp vec3 HCV = RGBtoHCV(RGB);\n"
                + "float L = HCV.z - HCV.y * 0.5;\n"
                + "float S = HCV.y / (1.0 - abs(L * 2.0 - 1.0) + EPSILON);\n"
                + "return vec3(HCV.x, S, L);\n"
                + "}\n"

                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp float contrast;\n"
                + "uniform highp float brightness;\n"
                + "uniform highp float gamma;\n"

                + "const highp float vignetteStart = 1.0;\n"

                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n"
                + "uniform highp float exposure;\n"
                + "uniform highp float saturation;\n"
                + "uniform highp float shadows;\n"
                + "const highp vec3 luminanceWeighting = vec3(0.3, 0.3, 0.3);\n"
                + "uniform highp float fade;\n"
                + "uniform highp float temp;\n"

                + "void main(){\n"
                + "highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "float alpha = textureColor.a;\n"

                + "highp vec3 contrastedColor = mix(vec3(0.5), textureColor.rgb, contrast);\n"
                + "highp vec3 brightColor = contrastedColor + brightness;\n"
                + "highp vec3 gammaColorRGB = pow(brightColor, vec3(gamma));\n"
                + "highp float d = distance(textureCoordinate, vec2(0.5));\n"

                + "highp float percent = smoothstep(vignetteStart, 1.0, d);\n"

                + "highp vec3 vignettedColor = mix(gammaColorRGB, vec3(0.0), percent);\n"

                + "float luminance = dot(vignettedColor, W);\n"
                + "highp vec3 grayScaleColor = vec3(luminance);\n"
                + "highp vec3 source = mix(grayScaleColor, vignettedColor, saturation);\n"
                + "highp float luminance2 = dot(source, luminanceWeighting);\n"

                + "highp float highlight = clamp((1.0 - (pow(1.0-luminance2, 1.0) + (-0.8)*pow(1.0-luminance2, 2.0))) - luminance2, -1.0, 0.0);\n"
                + "highp float shadow = clamp((pow(luminance2, 1.0/(shadows+1.0)) + (-0.76)*pow(luminance2, 2.0/(shadows+1.0))) - luminance2, 0.0, 1.0);\n"

                + "highp vec3 result = (luminance2 + shadow + highlight) * (source/luminance2);\n"

                + "highp vec3 image = mix(result, vec3(1.0), fade);\n"

                + "highp vec3 colorTempRGB = ColorTemperatureToRGB(temp);\n"

                + "float originalLuminance = Luminance(image);\n"
                + "highp vec3 blended = image * colorTempRGB;\n"
                + "highp vec3 resultHSL = RGBtoHSL(blended);\n"
                + "highp vec3 luminancePreservedRGB = HSLtoRGB(vec3(resultHSL.x, resultHSL.y, originalLuminance));\n"

                + "highp vec4 temperatureColor  = vec4(mix(blended, luminancePreservedRGB, LUMINANCE_PRESERVATION)*alpha, alpha);\n"


                + "gl_FragColor = temperatureColor;\n"
                + "}";
    }


}
