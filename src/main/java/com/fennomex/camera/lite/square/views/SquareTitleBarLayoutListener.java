/*
 * Waits for the title bar's first global layout and unregisters itself so it runs only once. It
 * then enlarges the back button's touch area, now that the views have been laid out.
 */
package com.fennomex.camera.lite.square.views;

import android.view.ViewTreeObserver;

class SquareTitleBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SquareTitleBar titleBar;

    SquareTitleBarLayoutListener(SquareTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onGlobalLayout() {
        titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        titleBar.expandTouchArea(titleBar.backButton);
    }
}
