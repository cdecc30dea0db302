/*
 * Dismisses the overlay at any global layout that finds its root view no longer shown. It never
 * unregisters itself, so it checks on every layout while a popup exists and the overlay is not
 * dismissed.
 */
package com.fennomex.camera.lite.model.task;

import android.view.ViewTreeObserver;

class DismissWhenHiddenListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GuideOverlay overlay;

    DismissWhenHiddenListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onGlobalLayout() {
        if (this.overlay.popupWindow == null) {
            return;
        }
        if (this.overlay.dismissed) {
            return;
        }
        if (!this.overlay.rootView.isShown()) {
            this.overlay.dismiss();
        }
    }
}
