/*
 * Measures the soft keyboard from the window's visible frame after each layout pass until a
 * plausible height is found. The keyboard height is the screen height minus the visible frame's
 * height, less the status bar when the frame starts below the top. Once a height above 100 is
 * seen, it is stored, the listener removes itself from the tree observer and the layout's listener
 * is told the keyboard is visible.
 */
package org.ellalor.account.ui.component.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.ui.util.UiUtils;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardLayout layout;
    final Context context;

    LayoutChangeListener(KeyboardLayout layout, Context context) {
        this.layout = layout;
        this.context = context;
    }

    @Override
    public void onGlobalLayout() {
        final Rect rect = new Rect();
        layout.getWindowVisibleDisplayFrame(rect);

        final int height = UiUtils.getScreenHeight(context);

        // For example, a screen of 1920 with a visible frame from 60 to 1200 gives 1920 - 1140 =
        // 780. Because top is above 0, the status bar height is then subtracted.
        final int keyboardHeight = height - (rect.bottom - rect.top);
        // Suppose an input method must be higher than 100
        if (keyboardHeight > 100) {
            final int statusBarHeight = ActivityLauncher.getStatusBarHeight(context);
            int newKeyboardHeight = keyboardHeight;
            if (rect.top > 0) {
                newKeyboardHeight -= statusBarHeight;
            }
            // Rewrites the stored height when none positive is stored or the new value differs
            // from it.
            if (UiUtils.getKeyboardHeight(context) <= 0
                    || (UiUtils.getKeyboardHeight(context) != newKeyboardHeight)) {
                UiUtils.saveKeyboardHeight(context, newKeyboardHeight);
            }
            // Removed only once a height above 100 is found, so smaller differences leave it
            // listening on later layouts.
            layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            if (layout.sizeListener != null) {
                layout.sizeListener.onKeyboardChanged(true, newKeyboardHeight);
            }
        }
    }
}
