/*
 * Hides the filter labels when the title timer fires, then calls onHidden even in NOMO mode, so
 * setup must have supplied a listener.
 */
package com.pribetix.camera.view.render;

class HideTitleTask implements Runnable {
  final FilterRenderer renderer;

  HideTitleTask(FilterRenderer renderer) {
    this.renderer = renderer;
  }

  @Override
  public void run() {
    renderer.hideViews();
    renderer.listener.onHidden();
  }
}
