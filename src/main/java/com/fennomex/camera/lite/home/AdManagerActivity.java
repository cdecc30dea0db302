package com.fennomex.camera.lite.home;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ad.AdManager;

/**
 * The home screen's result ad: the interstitial preloaded by the splash (position 36) is shown
 * when it is ready.
 */
public final class AdManagerActivity {
    /** Ad position preloaded by CameraSplashRunnable. */
    static final int HOME_RESULT_POSITION = 36;

    private AdManagerActivity() {
    }

    public static void showAdResult() {
        AdManager.getInstance(MainApplication.getAppContext()).showCachedAd(HOME_RESULT_POSITION);
    }
}
