package org.galvalor.splash.sdk.track;

/**
 * Told when the splash screen shows a page and when it closes; set on SplashConfig by the host app.
 */
public interface SplashTracker {
    void onPageShow(String adType);

    void onClose();
}
