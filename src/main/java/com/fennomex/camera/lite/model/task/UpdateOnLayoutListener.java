/*
 * On the first global layout of a live popup, unregisters itself, starts the overlay's animation
 * if animated is set, and requests a new layout of the popup content. Does nothing while the
 * overlay is dismissed or before the popup exists.
 */
package com.fennomex.camera.lite.model.task;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

class UpdateOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GuideOverlay overlay;

    UpdateOnLayoutListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onGlobalLayout() {
        if (this.overlay.popupWindow != null && !this.overlay.dismissed) {
            PopupWindow popup = this.overlay.popupWindow;
            LayoutUtils.removeOnGlobalLayoutListener(popup.getContentView(), this);
            if (this.overlay.animated) {
                this.overlay.startAnimation();
            }
            popup.getContentView().requestLayout();
        }
    }
}
