/*
 * Configures the crash SDK for this app. Both ids come from SharedPrefIds using the application
 * context, and log events go to an AnalyticsEventListener built on this config. resolveAppName
 * returns one of two crash hosts from AceBasePropCache.
 */
package com.fennomex.camera.lite.sdk;

import android.app.Application;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.globalprop.AceBasePropCache;

import org.d.core.legacy.PropertyConfig;
import org.zalronor.crash.CrashLogListener;
import org.bridevo.sharedpref.SharedPrefIds;

final class AppCrashConfig extends org.zalronor.crash.CrashConfig {

    AppCrashConfig(Application app, String appName, String version) {
        super(app, appName, version);
    }

    @Override
    public String getPrimaryId() {
        return SharedPrefIds.getPrimaryId(MainApplication.getAppContext());
    }

    @Override
    public String getSecondaryId() {
        return SharedPrefIds.getSecondaryId(MainApplication.getAppContext());
    }

    @Override
    protected CrashLogListener createConfig() {
        return new AnalyticsEventListener(this);
    }

    @Override
    protected String resolveAppName() {
        // When randomInRange(2, 1) returns 1 the first host is used; any other result falls
        // through to the second host.
        if (PropertyConfig.randomInRange(2, 1) == 1) {
            return AceBasePropCache.getCrashUrlHost1();
        }
        return AceBasePropCache.getCrashUrlHost2();
    }
}
