package com.fennomex.camera.lite.utils;

import android.os.Build;

/**
 * Platform-level switches, fixed for the running Android version.
 */
public final class AppConfig2 {
    private static final int SDK = Build.VERSION.SDK_INT;

    /** ViewTreeObserver.removeOnGlobalLayoutListener and View.setBackground exist from API 16. */
    public static final boolean IS_JELLY_BEAN_OR_LATER = SDK >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean isApi16Plus = SDK >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean supportsSetBackground = SDK >= Build.VERSION_CODES.JELLY_BEAN;
    /** Activity.isDestroyed exists from API 17. */
    public static final boolean destroyedCheckEnabled = SDK >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    /** From API 19 apps may not write to the removable card's shared folders: tell the user. */
    public static final boolean sdcardTipsEnabled = SDK >= Build.VERSION_CODES.KITKAT;
    public static final boolean sdcardTipEnabled = SDK >= Build.VERSION_CODES.KITKAT;
    /** file:// URIs may not leave the app from API 24: share through the FileProvider. */
    public static final boolean useFileProvider = SDK >= Build.VERSION_CODES.N;
    /** Check free memory before heavy filters. */
    public static final boolean memoryCheckEnabled = true;
    public static final boolean isJellyBean = SDK >= Build.VERSION_CODES.JELLY_BEAN;
    public static final boolean isLollipop = SDK >= Build.VERSION_CODES.LOLLIPOP;
    /** ActivityManager.MemoryInfo.totalMem exists from API 16. */
    public static final boolean HAS_TOTAL_MEMORY = SDK >= Build.VERSION_CODES.JELLY_BEAN;
    /** DevicePolicyManager.getCameraDisabled exists from API 14. */
    public static final boolean HAS_CAMERA_DISABLED_CHECK = SDK >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    /** StorageUtils.refreshStorage scans the volumes again at once. */
    public static final boolean rescanOnRefresh = true;
    /** The shutter sound follows the user's setting. */
    public static final boolean silentShutter = false;
    /** Camera quirks off: focus is cleared and the shutter callback is used. */
    public static final boolean skipFocusClear = false;
    public static final boolean skipShutterCallback = false;

    private AppConfig2() {
    }

    /** Environment.isExternalStorageRemovable(File) exists from API 21. */
    public static boolean hasRemovableCheck() {
        return SDK >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Laying out behind the system bars works from API 19 (translucent bars). */
    public static boolean isLayoutInScreen() {
        return SDK >= Build.VERSION_CODES.KITKAT;
    }
}
