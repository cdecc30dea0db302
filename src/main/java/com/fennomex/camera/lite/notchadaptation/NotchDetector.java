package com.fennomex.camera.lite.notchadaptation;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a window use the area beside the screen's cut-out (API 28 and up) and lays content or the
 * status bar into it.
 */
public final class NotchDetector {

    private NotchDetector() {
    }

    public static void enableNotchSupport(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    public static void applyNotch(Activity activity) {
        enableNotchSupport(activity);
    }

    /** Content is laid out under the status bar, into the cut-out row. */
    public static void setDisplayInNotch(Activity activity, boolean inNotch) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decor.setSystemUiVisibility(inNotch ? flags | layout : flags & ~layout);
    }

    public static void setLayoutInNotch(Activity activity, boolean inNotch) {
        setDisplayInNotch(activity, inNotch);
    }

    /** The status bar is drawn over the content, transparent. */
    public static void setStatusBarInNotch(Activity activity, boolean inNotch) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            if (inNotch) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
            }
        }
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        Window window = activity.getWindow();
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
