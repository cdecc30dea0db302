package com.fennomex.camera.lite.notchadaptation;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Whether the screen has a cut-out (from the window's insets, API 28 and up) and how the app's
 * window sits next to it.
 */
public final class NotchUtils {
    /** Screens this much taller than wide are "full screen" phones. */
    static final float FULL_SCREEN_RATIO = 1.97f;

    private NotchUtils() {
    }

    public static boolean isNotchScreen(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean hasNotch(Activity activity) {
        return isNotchScreen(activity);
    }

    /** The window hides the status bar, so content may sit beside the cut-out. */
    public static boolean isNotchFullscreenMode(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** A tall screen without a reported cut-out: leave room for the status bar. */
    public static boolean needsStatusBarOffset(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide > 0 && (float) longSide / shortSide >= FULL_SCREEN_RATIO;
    }
}
