package org.dorravio.library.context;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.d.core.CloudApi;

/**
 * The process-wide application and its identity (package version, main process or not) as the
 * cloud library reads them.
 */
public final class AccountKeys {
    private static Application application;

    private AccountKeys() {
    }

    /** The running process's Application, taken from the framework once. */
    public static synchronized Application getApplication() {
        if (application == null) {
            try {
                Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                application = (Application) m.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no current application", e);
            }
        }
        return application;
    }

    public static Context getContext() {
        return getApplication();
    }

    public static Context current() {
        return getApplication();
    }

    public static Context appContext() {
        return getApplication();
    }

    public static Context getAppContext() {
        return getApplication();
    }

    public static Application getApplicationContext() {
        return getApplication();
    }

    /** True once the application exists, so the cloud library can read and write its state. */
    public static boolean isReady() {
        try {
            return getApplication() != null;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** The main process is the one named after the package. */
    public static boolean isMainProcess() {
        Context context = getContext();
        String process = processName();
        return process == null || TextUtils.equals(process, context.getPackageName());
    }

    private static String processName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        try {
            return (String) Class.forName("android.app.ActivityThread").getMethod("currentProcessName").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The primary variant runs in the main process; the others take the secondary prefixes. */
    public static boolean isPrimaryVariant() {
        return isMainProcess();
    }

    /** Cloud work (update checks, package receivers) runs in the main process only. */
    public static boolean isCloudEnabled() {
        return isMainProcess();
    }

    /** Reports (device ids, channel) go out from the main process only. */
    public static boolean isReportEnabled() {
        return isMainProcess();
    }

    /** The cloud product id stands for the app towards the id services. */
    public static String getAppId() {
        return CloudApi.getProductId();
    }

    private static PackageInfo packageInfo() {
        Context context = getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersion() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static int getCurrentVersion() {
        return getVersionCode();
    }

    public static long getLastUpdateTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0L : info.lastUpdateTime;
    }
}
