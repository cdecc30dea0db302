/*
 * A FrameLayout that infers the soft keyboard from changes in its own height. A shrink marks the
 * keyboard as shown and, if no positive height is stored yet, saves the shrink as the keyboard
 * height. A growth marks it as hidden. Each change reports visibility and the height difference to
 * the registered listener. A global layout listener attached at construction also measures the
 * keyboard from the visible window frame.
 */
package org.ellalor.account.ui.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.ellalor.account.ui.util.UiUtils;

public class KeyboardLayout extends FrameLayout {

    private boolean keyboardVisible = false;
    /**
     * Package-visible so that LayoutChangeListener can notify the same listener.
     */
    OnSizeChangedListener sizeListener;

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this, context));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero old size means this is the first layout, not a keyboard change, so nothing is
        // reported.
        if (oldw != 0 && oldh != 0) {
            if (h < oldh) {
                keyboardVisible = true;
                // A height is recorded only when none positive is stored yet; for example,
                // shrinking from 1800 to 1100 saves 700.
                if (UiUtils.getKeyboardHeight(getContext()) <= 0) {
                    int keyboardHeight = UiUtils.getKeyboardHeight(getContext());
                    int newSize = oldh - h;
                    if (keyboardHeight != newSize) {
                        UiUtils.saveKeyboardHeight(getContext(), newSize);
                    }
                }
            } else {
                keyboardVisible = false;
            }

            if (sizeListener != null) {
                // Reports the absolute change, so growing back from 1100 to 1800 passes false and
                // 700.
                sizeListener.onKeyboardChanged(keyboardVisible, Math.abs(h - oldh));
            }
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeListener = listener;
    }

    public interface OnSizeChangedListener {

        void onKeyboardChanged(boolean visible, int height);
    }
}
