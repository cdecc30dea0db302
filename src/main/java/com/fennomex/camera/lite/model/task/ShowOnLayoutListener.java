/*
 * On the first global layout of a live popup, unregisters itself, notifies the show listener and
 * makes the content layout visible (0 is View.VISIBLE).
 */
package com.fennomex.camera.lite.model.task;

import android.view.ViewTreeObserver;

class ShowOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GuideOverlay overlay;

    ShowOnLayoutListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onGlobalLayout() {
        if (this.overlay.popupWindow != null && !this.overlay.dismissed) {
            LayoutUtils.removeOnGlobalLayoutListener(this.overlay.popupWindow.getContentView(), this);
            if (this.overlay.showListener != null) {
                this.overlay.showListener.onShow(this.overlay);
            }
            // Cleared so that the show callback fires at most once for this overlay.
            this.overlay.showListener = null;
            this.overlay.contentLayout.setVisibility(0);
        }
    }
}
