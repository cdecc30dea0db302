/*
 * Places the popup once its content fits the overlay's maximum width; a maxWidth of 0 or less
 * means there is no limit.
 */
package com.fennomex.camera.lite.model.task;

import android.graphics.PointF;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

class PositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GuideOverlay overlay;

    PositionListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onGlobalLayout() {
        if (this.overlay.popupWindow != null && !this.overlay.dismissed) {
            PopupWindow popup = this.overlay.popupWindow;
            // When the content fits, the listener unregisters itself, hands on to the overlay's
            // arrowLayoutListener, and moves the popup to calculatePopupLocation with clipping on.
            if (this.overlay.maxWidth <= 0.0f || this.overlay.contentView.getWidth() <= this.overlay.maxWidth) {
                LayoutUtils.removeOnGlobalLayoutListener(popup.getContentView(), this);
                popup.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this.overlay.arrowLayoutListener);
                PointF location = this.overlay.calculatePopupLocation();
                popup.setClippingEnabled(true);
                popup.update((int) location.x, (int) location.y, popup.getWidth(), popup.getHeight());
                popup.getContentView().requestLayout();
                return;
            }
            // When the content is too wide, it is narrowed to maxWidth and the popup is re-wrapped
            // (-2 is WRAP_CONTENT); the listener stays registered, so the next layout checks the
            // width again.
            LayoutUtils.setWidth(this.overlay.contentView, this.overlay.maxWidth);
            popup.update(-2, -2);
        }
    }
}
