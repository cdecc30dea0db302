/*
 * Splash SDK callback tied to one MainApplication. Showing the splash records a splash_page stat
 * and then runs the application's splash hook. Closing the splash launches the entry point with an
 * empty string and the application context.
 */
package com.fennomex.camera.lite;

import android.content.Context;

import com.fennomex.camera.lite.analytics.StatsReporter;

import org.galvalor.splash.sdk.core.SplashCallback;

public final class SplashCallbackImpl implements SplashCallback {
    final MainApplication app;

    SplashCallbackImpl(MainApplication application) {
        this.app = application;
    }

    @Override // org.galvalor.splash.sdk.core.SplashCallback
    public void onShow() {
        StatsReporter.reportFlag("splash_page", "", null);
        MainApplication.runSplashCallback(this.app);
    }

    @Override // org.galvalor.splash.sdk.core.SplashCallback
    public void onClose() {
        MainApplication mainApplication = this.app;
        // Uses the application's own context, so the launch does not depend on any activity that
        // is still alive.
        Context applicationContext = mainApplication.getApplicationContext();
        MainApplication.launchEntry(mainApplication, "", applicationContext);
    }
}
