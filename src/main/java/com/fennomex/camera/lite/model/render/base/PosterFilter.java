package com.fennomex.camera.lite.model.render.base;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * A last pass drawn onto the screen: it knows the view it draws into and the size of the image
 * it receives.
 */
public class PosterFilter extends BaseGlFilter {
    protected int viewWidth;
    protected int viewHeight;
    protected int imageWidth;
    protected int imageHeight;

    public PosterFilter(String name, String vertexShader, String fragmentShader) {
        super(name, vertexShader, fragmentShader);
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        onDisplaySizeChanged(width, height);
        onOutputSizeChanged(width, height);
    }

    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        onInputSizeChanged(width, height);
    }
}
