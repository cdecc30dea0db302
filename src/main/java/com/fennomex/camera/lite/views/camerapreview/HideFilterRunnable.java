/*
 * Runnable tied to one FilterRenderer: it hides the name labels, then calls the renderer's
 * listener onFilterHide, which must already be set.
 */
package com.fennomex.camera.lite.views.camerapreview;

class HideFilterRunnable implements Runnable {

  final FilterRenderer renderer;

  HideFilterRunnable(FilterRenderer filterRenderer) {
    this.renderer = filterRenderer;
  }

  @Override
  public void run() {
    this.renderer.hideSelectedFilter();
    this.renderer.listener.onFilterHide();
  }
}
