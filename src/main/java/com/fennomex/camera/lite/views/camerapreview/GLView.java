/*
 * GLSurfaceView that sizes itself to an aspect ratio and reports that size through a SizeCallback.
 * setListener must run before setGLRenderer: it checks OpenGL ES support and sets the EGL version
 * and config, and GLSurfaceView accepts those only before setRenderer. Every measure pass sends
 * the chosen width and height to the callback, and surface destruction calls onSizeReset. Frames
 * are drawn only on request (RENDERMODE_WHEN_DIRTY).
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.SizeCallback;
import com.fennomex.camera.lite.gl.AssetBitmapLoader;
import com.fennomex.camera.lite.gl.CameraRenderer2;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.utils.DeviceUtils;

public class GLView extends GLSurfaceView {

    private Renderer glRenderer = null;

    private SizeCallback rendererCallback;

    private AspectRatio aspectRatio;

    private boolean nomoModel;

    Point screenSize;

    public GLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenSize = DeviceUtils.getRealScreenSize();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 16:9 and 9:16 fill the whole space
        if (aspectRatio == null || AspectRatio.of(16, 9).equals(aspectRatio)
                 || AspectRatio.of(9, 16).equals(aspectRatio)
        ) {
            setMeasuredDimension(desiredWidth, desiredHeight);
        } else {

            // Example: a 1080x1920 space at 1:1 gives 1080 < 1920, so the height becomes 1080 and
            // the view is 1080x1080; integer division truncates.
            if (desiredWidth < (desiredHeight * aspectRatio.getX() / aspectRatio.getY())) {
                desiredHeight = desiredWidth * aspectRatio.getY() / aspectRatio.getX();
                setMeasuredDimension(desiredWidth, desiredHeight);
            } else {
                desiredWidth = desiredHeight * aspectRatio.getX() / aspectRatio.getY();
                setMeasuredDimension(desiredWidth, desiredHeight);
            }

        }

        // Called on every measure pass with the fitted size, or with the full size when no fitting
        // applies, even if the size has not changed.
        if (rendererCallback != null) {
            rendererCallback.onSizeChanged(desiredWidth, desiredHeight);
        }
    }

    /**
     * Null throws IllegalArgumentException; the new ratio takes effect on the next layout.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
        if (aspectRatio == null) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setGLRenderer(CameraRenderer2 renderer) {
        glRenderer = renderer;
        setRenderer(glRenderer);
        // Set after setRenderer, so a frame is drawn only when requestRender is called.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setIsNOMOModel(boolean status) {
        nomoModel = status;

    }

    public void setListener(SizeCallback callback1) {
        // Without OpenGL ES support it shows a long toast and throws UnsupportedOperationException
        // before the callback is stored.
        if (!AssetBitmapLoader.isGlesSupported(this.getContext())) {

            Toast.makeText(this.getContext().getApplicationContext(),
                    R.string.unsupported_opengles_version,
                    Toast.LENGTH_LONG).show();

            throw new UnsupportedOperationException();
        }

        try {
            rendererCallback = callback1;
            setEGLContextClientVersion(2);
            // 8 bits for each RGBA channel, a 16-bit depth buffer and no stencil.
            setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            getHolder().setFormat(PixelFormat.RGB_888);
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            getHolder().addCallback(this);
        } catch (Exception ex) {

            // If any setting throws, for example because a renderer is already set, the callback
            // is dropped and no sizes are reported.
            rendererCallback = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (rendererCallback != null) {
            // The callback is told the size is no longer valid before the superclass handles the
            // destruction.
            rendererCallback.onSizeReset();
        }
        super.surfaceDestroyed(holder);
    }

    public void setNOMOModel(boolean status) {
        nomoModel = status;

    }
}
