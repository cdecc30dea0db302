/*
 * Waits until the given view has a non-zero width and height, then unregisters itself and calls
 * onPause on the given panel.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.fennomex.camera.lite.cutout.ui.panel.Panel;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CutOutEditor editor;
    final View view;
    final Panel holder;

    LayoutReadyListener(CutOutEditor cutOutEditor, View view, Panel panel) {
        this.editor = cutOutEditor;
        this.view = view;
        this.holder = panel;
    }

    @Override
    public void onGlobalLayout() {
        // A zero width or height means no real layout yet, so the listener stays registered for
        // the next pass.
        if (this.view.getWidth() > 0 && this.view.getHeight() > 0) {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.holder.onPause();
        }
    }
}
