/*
 * Installs crash reporting: builds an AppCrashConfig from the resource app name and a literal
 * version string, adds GmsCrashInterceptor, then installs it.
 */
package com.fennomex.camera.lite.sdk;

import android.app.Application;

import com.photoeditor.cutpaste.R;

import org.zalronor.crash.CrashSdk;

public class CrashReportInit {

    public static void init(Application application) {
        // The version literal matches OdinConfig.getVersionName; neither is read from the package,
        // so the two are kept in step by hand.
        org.zalronor.crash.CrashConfig config = new AppCrashConfig(application, application.getString(R.string.app_name), "1.6.8.1004");
        // The interceptor is added before install, so the config handed to CrashSdk.install
        // already carries it.
        config.addInterceptor(new GmsCrashInterceptor());
        CrashSdk.install(application, config);
    }
}
