/*
 * GL preview for the warp effect. It asks for an OpenGL ES 2 context and installs a WarpRenderer
 * that starts with an AdjustablePinchFilter and centre-crop scaling. It draws only on request and,
 * like the touch overlay, measures itself square from its width.
 */
package com.fennomex.camera.lite.edit.warp;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.shader.AdjustablePinchFilter;

public class WarpGlSurfaceView extends GLSurfaceView {

  private WarpRenderer renderer;

  public WarpGlSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initRenderer();
  }

  private void initRenderer() {
    // GLSurfaceView requires the client version to be set before setRenderer.
    setEGLContextClientVersion(2);
    AdjustablePinchFilter filter = new AdjustablePinchFilter();
    renderer = new WarpRenderer(filter);
    renderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
    setRenderer(renderer);
    // Frames are drawn only when requestRender is called, which is why each parameter change in
    // the overlay and panel is followed by one.
    setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
  }

  public WarpRenderer getRenderer() {
    return renderer;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    setMeasuredDimension(width, width);
  }
}
