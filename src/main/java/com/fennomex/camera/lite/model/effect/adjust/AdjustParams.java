package com.fennomex.camera.lite.model.effect.adjust;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * The editor's seven adjustments in one GL pass, read by the shader at every draw: brightness
 * (-0.5..0.5, 0 neutral), contrast (0..2, 1 neutral), sharpen (-2..2, 0 neutral), saturation
 * (0..2, 1 neutral), vignette (0..1, 0 none), temperature (-0.2..0.2, 0 neutral, warm above) and
 * blur (0..40, a radius in pixels, 0 none).
 */
public class AdjustParams extends BaseGlFilter {

    private static final String FRAGMENT_SHADER = ""
            + "precision highp float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float brightness;\n"
            + "uniform float contrast;\n"
            + "uniform float sharpen;\n"
            + "uniform float saturation;\n"
            + "uniform float vignette;\n"
            + "uniform float temperature;\n"
            + "uniform float blur;\n"
            + "uniform vec2 texelSize;\n"
            + "void main()\n"
            + "{\n"
            + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    if (blur > 0.0) {\n"
            + "        vec4 sum = vec4(0.0);\n"
            + "        for (int y = -2; y <= 2; y++) {\n"
            + "            for (int x = -2; x <= 2; x++) {\n"
            + "                sum += texture2D(inputImageTexture, textureCoordinate\n"
            + "                        + vec2(float(x), float(y)) * texelSize * blur * 0.5);\n"
            + "            }\n"
            + "        }\n"
            + "        c = sum / 25.0;\n"
            + "    }\n"
            + "    if (sharpen != 0.0) {\n"
            + "        vec4 n = texture2D(inputImageTexture, textureCoordinate + vec2(0.0, -texelSize.y))\n"
            + "               + texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y))\n"
            + "               + texture2D(inputImageTexture, textureCoordinate + vec2(-texelSize.x, 0.0))\n"
            + "               + texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0));\n"
            + "        c.rgb = c.rgb * (1.0 + 4.0 * sharpen) - n.rgb * sharpen;\n"
            + "    }\n"
            + "    vec3 rgb = c.rgb + vec3(brightness);\n"
            + "    rgb = (rgb - 0.5) * contrast + 0.5;\n"
            + "    float luma = dot(rgb, vec3(0.2125, 0.7154, 0.0721));\n"
            + "    rgb = mix(vec3(luma), rgb, saturation);\n"
            + "    rgb += vec3(temperature, 0.0, -temperature);\n"
            + "    float d = distance(textureCoordinate, vec2(0.5));\n"
            + "    rgb *= 1.0 - vignette * smoothstep(0.3, 0.75, d);\n"
            + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
            + "}";

    private float brightness;
    private float contrast;
    private float sharpen;
    private float saturation;
    private float vignette;
    private float temperature;
    private float blur;

    private int brightnessLocation;
    private int contrastLocation;
    private int sharpenLocation;
    private int saturationLocation;
    private int vignetteLocation;
    private int temperatureLocation;
    private int blurLocation;
    private int texelSizeLocation;

    public AdjustParams() {
        super("AdjustParams", FRAGMENT_SHADER);
        reset();
    }

    /**
     * Back to the neutral values.
     */
    public void reset() {
        brightness = 0f;
        contrast = 1f;
        sharpen = 0f;
        saturation = 1f;
        vignette = 0f;
        temperature = 0f;
        blur = 0f;
    }

    @Override
    protected void onInitLocations() {
        brightnessLocation = GLES20.glGetUniformLocation(getProgram(), "brightness");
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast");
        sharpenLocation = GLES20.glGetUniformLocation(getProgram(), "sharpen");
        saturationLocation = GLES20.glGetUniformLocation(getProgram(), "saturation");
        vignetteLocation = GLES20.glGetUniformLocation(getProgram(), "vignette");
        temperatureLocation = GLES20.glGetUniformLocation(getProgram(), "temperature");
        blurLocation = GLES20.glGetUniformLocation(getProgram(), "blur");
        texelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texelSize");
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glUniform1f(brightnessLocation, brightness);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(sharpenLocation, sharpen);
        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(vignetteLocation, vignette);
        GLES20.glUniform1f(temperatureLocation, temperature);
        GLES20.glUniform1f(blurLocation, blur);
        GLES20.glUniform2f(texelSizeLocation, outputWidth > 0 ? 1f / outputWidth : 0f,
                outputHeight > 0 ? 1f / outputHeight : 0f);
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public float getSharpen() {
        return sharpen;
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public float getVignette() {
        return vignette;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getBlur() {
        return blur;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }
}
