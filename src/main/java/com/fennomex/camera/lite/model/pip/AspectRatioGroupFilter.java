/*
 * Two-pass filter chain that keeps an aspectRatio uniform and directional texel offsets current in
 * both pass programs. onInit looks up the aspectRatio locations. onInitialized sets the offsets
 * once, and each output size change recomputes both values. The first pass gets a step along x
 * only and the second a step along y only, so together they cover both axes.
 */
package com.fennomex.camera.lite.model.pip;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class AspectRatioGroupFilter extends TwoPassGroupFilter {
    /**
     * Output height over width; for a 1080 x 1920 output it is 1920 / 1080, about 1.778.
     */
    public float aspectRatio;
    /**
     * Uniform location in the first pass program, -1 when that program declares no aspectRatio.
     */
    int aspectRatioLocation;
    /**
     * The same location for the second pass program.
     */
    int aspectRatioLocation2;

    public AspectRatioGroupFilter(String vertexShader1, String fragmentShader1, String vertexShader2, String fragmentShader2) {
        super(vertexShader1, fragmentShader1, vertexShader2, fragmentShader2);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        updateTexelOffsets();
        // Float division, so a zero width yields Infinity or NaN instead of throwing.
        this.aspectRatio = ((float) height) / ((float) width);
        this.filters.get(0).setFloat(this.aspectRatioLocation, this.aspectRatio);
        this.filters.get(1).setFloat(this.aspectRatioLocation2, this.aspectRatio);
    }

    @Override
    public void onInit() {
        super.onInit();
        this.aspectRatioLocation = GLES20.glGetUniformLocation(this.filters.get(0).getProgram(), "aspectRatio");
        this.aspectRatioLocation2 = GLES20.glGetUniformLocation(this.filters.get(1).getProgram(), "aspectRatio");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        updateTexelOffsets();
    }

    // First pass offsets horizontally, second pass vertically
    protected void updateTexelOffsets() {
        float aspectRatio = getAspectWidth();
        BaseGlFilter filter = this.filters.get(0);
        int texelWidthOffset = GLES20.glGetUniformLocation(filter.getProgram(), "texelWidthOffset");
        int texelHeightOffset = GLES20.glGetUniformLocation(filter.getProgram(), "texelHeightOffset");
        filter.setFloat(texelWidthOffset, aspectRatio / ((float) this.outputWidth));
        filter.setFloat(texelHeightOffset, 0.0f);
        aspectRatio = getAspectHeight();
        filter = this.filters.get(1);
        texelWidthOffset = GLES20.glGetUniformLocation(filter.getProgram(), "texelWidthOffset");
        texelHeightOffset = GLES20.glGetUniformLocation(filter.getProgram(), "texelHeightOffset");
        filter.setFloat(texelWidthOffset, 0.0f);
        filter.setFloat(texelHeightOffset, aspectRatio / ((float) this.outputHeight));
    }

    public float getAspectWidth() {
        throw null;
    }

    public float getAspectHeight() {
        throw null;
    }
}
