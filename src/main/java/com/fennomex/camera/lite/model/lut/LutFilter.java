package com.fennomex.camera.lite.model.lut;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.filter.helper.Filter;

/**
 * Colour lookup through a 512x512 table of 64 slices (8x8 tiles of 64x64): each pixel's blue
 * picks two slices, red and green the cell, and the two are mixed. The table of the chosen
 * filter is loaded on the GL thread by FilterLutLoader into texture unit 3.
 */
public class LutFilter extends BaseGlFilter {

    private static final String LOOKUP_FRAGMENT_SHADER = ""
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D lookupTexture;\n"
            + "uniform lowp float intensity;\n"
            + "void main()\n"
            + "{\n"
            + "    highp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    highp float blueColor = textureColor.b * 63.0;\n"
            + "    highp vec2 quad1;\n"
            + "    quad1.y = floor(floor(blueColor) / 8.0);\n"
            + "    quad1.x = floor(blueColor) - (quad1.y * 8.0);\n"
            + "    highp vec2 quad2;\n"
            + "    quad2.y = floor(ceil(blueColor) / 8.0);\n"
            + "    quad2.x = ceil(blueColor) - (quad2.y * 8.0);\n"
            + "    highp vec2 texPos1;\n"
            + "    texPos1.x = (quad1.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.r);\n"
            + "    texPos1.y = (quad1.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.g);\n"
            + "    highp vec2 texPos2;\n"
            + "    texPos2.x = (quad2.x * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.r);\n"
            + "    texPos2.y = (quad2.y * 0.125) + 0.5/512.0 + ((0.125 - 1.0/512.0) * textureColor.g);\n"
            + "    lowp vec4 newColor1 = texture2D(lookupTexture, texPos1);\n"
            + "    lowp vec4 newColor2 = texture2D(lookupTexture, texPos2);\n"
            + "    lowp vec4 newColor = mix(newColor1, newColor2, fract(blueColor));\n"
            + "    gl_FragColor = mix(textureColor, vec4(newColor.rgb, textureColor.w), intensity);\n"
            + "}";

    int textureId = -1;
    private int lookupLocation;
    private int intensityLocation;
    private float intensity = 1.0f;
    private Filter filter;

    public LutFilter(Context context) {
        super("Lut", NO_FILTER_VERTEX_SHADER, LOOKUP_FRAGMENT_SHADER);
        this.context = context;
    }

    public LutFilter(Context context, Filter filter) {
        this(context);
        setFilter(filter);
    }

    /**
     * Chooses the table; it is loaded before the next draw.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
        if (filter != null) {
            runOnDraw(new FilterLutLoader(this, filter));
        }
    }

    public Filter getFilter() {
        return filter;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensityLocation, intensity);
    }

    @Override
    protected void onInitLocations() {
        lookupLocation = GLES20.glGetUniformLocation(getProgram(), "lookupTexture");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        setFloat(intensityLocation, intensity);
    }

    @Override
    protected void onDrawArraysPre() {
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(lookupLocation, 3);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    protected void onDrawArraysAfter() {
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
    }
}
