/*
 * Shows the popup over the root view, with gravity 0 and offsets equal to the root's width and
 * height, but only when the root view is currently shown; otherwise it does nothing.
 */
package com.fennomex.camera.lite.model.task;

class ShowPopupTask implements Runnable {

    final GuideOverlay overlay;

    ShowPopupTask(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (this.overlay.rootView.isShown()) {
            this.overlay.popupWindow.showAtLocation(this.overlay.rootView, 0, this.overlay.rootView.getWidth(), this.overlay.rootView.getHeight());
        }
    }
}
