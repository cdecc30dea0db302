// Stand-in for the floating-window library (org.popup.window.floating, no file in the tree): a view
// shown over every app through the WindowManager at the top of the screen, dismissed on request.
package org.popup.window.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public abstract class FloatingWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    protected final Context context;
    private final WindowManager windowManager;
    private View view;
    private boolean shown;
    private OnDismissListener onDismissListener;

    protected FloatingWindow(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** The window's content, made on the first show. */
    protected abstract View createView();

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public boolean isShowing() {
        return shown;
    }

    public void show() {
        if (shown || windowManager == null) {
            return;
        }
        if (view == null) {
            view = createView();
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(view, params);
        shown = true;
    }

    /** Takes the window off the screen and tells the dismiss listener. */
    public void dismiss() {
        if (!shown) {
            return;
        }
        dismissImmediately();
    }

    /** Takes the window off the screen at once, without an exit animation. */
    public void dismissImmediately() {
        if (shown) {
            windowManager.removeViewImmediate(view);
            shown = false;
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        }
    }

    /** Drops the content view and listeners once the window is gone. */
    public void release() {
        view = null;
        onDismissListener = null;
    }

    protected View getView() {
        return view;
    }
}
