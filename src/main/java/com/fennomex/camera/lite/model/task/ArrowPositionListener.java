/*
 * Runs once, on a global layout of the popup content: it unregisters itself, registers the
 * overlay's show and animation listeners, then places the pointer view and the arrow view under
 * the anchor's center. Positions are in content coordinates, computed from the anchor and content
 * rects. The arrow is clamped inside the content with a margin of padding plus 2 dp, and a final
 * requestLayout applies the moves.
 */
package com.fennomex.camera.lite.model.task;

import android.graphics.RectF;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

class ArrowPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final GuideOverlay overlay;

    ArrowPositionListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onGlobalLayout() {
        // Does nothing while the overlay is dismissed or has no popup, and in that case stays
        // registered.
        if (this.overlay.popupWindow != null && !this.overlay.dismissed) {
            PopupWindow popup = this.overlay.popupWindow;
            // Removed first, so the layout requested below does not run this placement again.
            LayoutUtils.removeOnGlobalLayoutListener(popup.getContentView(), this);
            popup.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this.overlay.showLayoutListener);
            popup.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(this.overlay.animationLayoutListener);
            if (this.overlay.pointerView != null) {
                RectF anchorRect = LayoutUtils.getViewRect(this.overlay.anchorView);
                RectF contentRect = LayoutUtils.getViewRect(this.overlay.contentLayout);
                // Anchor center minus content left minus half the pointer width: an anchor
                // spanning 100 to 300, a content left of 50 and a 40 px pointer give x 130.
                float x = (anchorRect.left + anchorRect.right) / 2.0f - contentRect.left - this.overlay.pointerView.getWidth() / 2;
                LayoutUtils.setX(this.overlay.pointerView, (int) x);
            }
            if (this.overlay.showArrow) {
                RectF anchorRect = LayoutUtils.getViewRect(this.overlay.anchorView);
                RectF contentRect = LayoutUtils.getViewRect(this.overlay.contentLayout);
                float x;
                float y;
                if (this.overlay.arrowDirection != 1 && this.overlay.arrowDirection != 3) {
                    // arrow on a side: center it vertically on the anchor, kept inside the content
                    y = this.overlay.contentLayout.getPaddingTop() + LayoutUtils.dpToPx(2.0f);
                    // Anchor center relative to the content top, less half the arrow: content
                    // height 200, arrow 20, content centerY 500 and anchor centerY 450 give 100 −
                    // 10 − 50 = 40.
                    float centeredY = contentRect.height() / 2.0f - this.overlay.arrowView.getHeight() / 2.0f - (contentRect.centerY() - anchorRect.centerY());
                    // A value at or below the margin leaves y at the margin; a value that would
                    // push the arrow past the bottom margin is pulled back to height − arrow −
                    // margin.
                    if (centeredY > y) {
                        if (this.overlay.arrowView.getHeight() + centeredY + y > contentRect.height()) {
                            y = contentRect.height() - this.overlay.arrowView.getHeight() - y;
                        } else {
                            y = centeredY;
                        }
                    }
                    // Keeps the laid-out x and shifts it by one pixel: right unless the direction
                    // is 2, which shifts it left.
                    x = this.overlay.arrowView.getLeft() + (this.overlay.arrowDirection != 2 ? 1 : -1);
                } else {
                    // arrow on top or bottom: center it horizontally on the anchor, kept inside the content
                    float margin = this.overlay.contentLayout.getPaddingLeft() + LayoutUtils.dpToPx(2.0f);
                    float centeredX = contentRect.width() / 2.0f - this.overlay.arrowView.getWidth() / 2.0f - (contentRect.centerX() - anchorRect.centerX());
                    if (centeredX > margin) {
                        if (this.overlay.arrowView.getWidth() + centeredX + margin > contentRect.width()) {
                            x = contentRect.width() - this.overlay.arrowView.getWidth() - margin;
                        } else {
                            x = centeredX;
                        }
                    } else {
                        x = margin;
                    }
                    // Keeps the laid-out y and shifts it by one pixel: down unless the direction
                    // is 3, which shifts it up.
                    y = this.overlay.arrowView.getTop() + (this.overlay.arrowDirection != 3 ? 1 : -1);
                }
                LayoutUtils.setX(this.overlay.arrowView, (int) x);
                LayoutUtils.setY(this.overlay.arrowView, (int) y);
            }
            popup.getContentView().requestLayout();
        }
    }
}
