/*
 * Renders a source bitmap through a GL filter into a new bitmap of the given size, as a Callable
 * for a background task. It wraps the filter in a centre-cropping ImageRenderer, attaches that to
 * an offscreen FilterRenderer2 and uploads the source. It then reads back the result. Any
 * exception gives null, and the finally block frees the filter, texture and offscreen renderer on
 * both paths.
 */
package com.fennomex.camera.lite.edit.warp;

import android.graphics.Bitmap;

import com.fennomex.camera.lite.gl.FilterRenderer2;
import com.fennomex.camera.lite.gl.ImageRenderer;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

import java.util.concurrent.Callable;

class RenderBitmapTask implements Callable<Bitmap> {

  final WarpAdapter presenter;
  final BaseGlFilter filter;
  final int width;
  final int height;
  final Bitmap source;

  RenderBitmapTask(WarpAdapter presenter, BaseGlFilter filter,
      int width, int height, Bitmap source) {
    this.presenter = presenter;
    this.filter = filter;
    this.width = width;
    this.height = height;
    this.source = source;
  }

  @Override
  public Bitmap call() throws Exception {
    ImageRenderer renderer = null;
    FilterRenderer2 rendererEx = null;
    try {
      renderer = new ImageRenderer(filter);
      renderer.setScaleType(ImageRenderer.ScaleType.CENTER_CROP);
      rendererEx = new FilterRenderer2(width, height);
      rendererEx.setRenderer(renderer);
      renderer.setImage(source, false);
      Bitmap output = rendererEx.getBitmap();
      return output;
    } catch (Exception e) {
      return null;
    } finally {
      // The filter is released on success as well, so a filter passed in here cannot be used again
      // after call.
      filter.release();
      if (renderer != null) {
        renderer.deleteTexture();
      }
      if (rendererEx != null) {
        rendererEx.release();
      }
      System.gc();
    }
  }
}
