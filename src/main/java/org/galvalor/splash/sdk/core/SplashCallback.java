/*
 * Called when the splash screen is shown and when it is closed.
 */
package org.galvalor.splash.sdk.core;

public interface SplashCallback {

    void onClose();
    void onShow();
}
