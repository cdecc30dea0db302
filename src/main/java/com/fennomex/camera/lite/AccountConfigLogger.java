/*
 * Singleton that forwards account module events, registered through AccountModule.init in
 * MainApplication, to CameraLogger with the same id and bundle.
 */
package com.fennomex.camera.lite;

import android.os.Bundle;

import com.fennomex.camera.account.AccountModule;
import com.fennomex.camera.lite.analytics.CameraLogger;

final class AccountConfigLogger implements AccountModule.IAccountModuleConfig {
    public final static AccountConfigLogger instance = new AccountConfigLogger();

    @Override
    public final void onEvent(int eventId, Bundle bundle) {
        CameraLogger.logWithBundle(eventId, bundle);
    }
}
