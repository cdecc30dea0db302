/*
 * Zooms a PhotoView out to its minimum scale about a pivot chosen to place the content within the
 * view; it does nothing at minimum scale or when there is no zoom animator.
 */
package com.fennomex.camera.lite.widget;

class ZoomRunnable implements Runnable {
    final PhotoView view;
    ZoomRunnable(PhotoView photoView) {
        this.view = photoView;
    }
    @Override
    public void run() {
        float scale = this.view.getScale();
        if (scale > this.view.minScale) {
            float pivotX = 1.0f / ((1.0f - (this.view.minScale / scale)));
            float pivotY = 1.0f - pivotX;
            float px = (float) (this.view.getWidth() / 2);
            float py = (float) (this.view.getHeight() / 2);
            float minX = (this.view.displayBounds.left * pivotY);
            float minY = (this.view.displayBounds.top * pivotY);
            float maxX = (((float) this.view.getWidth()) * pivotX) + (this.view.displayBounds.right * pivotY);
            float maxY = (((float) this.view.getHeight()) * pivotX) + (this.view.displayBounds.bottom * pivotY);
            // pivotX and pivotY first hold factors, and minX and maxX are the pivots that would
            // bring the left edge to 0 or the right edge to the view width. Their midpoint centres
            // the content; if they cross, the view centre is clamped between them. For scale 2 and
            // minScale 1 the factors are 2 and -1.
            pivotX = maxX > minX ? (maxX + minX) / 2.0f : Math.min(Math.max(maxX, px), minX);
            pivotY = maxY > minY ? (maxY + minY) / 2.0f : Math.min(Math.max(maxY, py), minY);
            if (this.view.zoomAnimator == null) {
                return;
            }
            this.view.zoomAnimator.animateZoom(scale, this.view.minScale, pivotX, pivotY);
        }
    }
}
