package org.zenlatec.analytics.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.AnalyticsModule;
import org.zenlatec.analytics.AnalyticsSettings;
import org.zenlatec.analytics.AppConfigSource;
import org.zenlatec.analytics.AppInfo;

/**
 * What the dispatcher knows of the app, read when it starts: the package's version and label, and
 * the app's analytics module (channel, product, upload addresses, flush behaviour).
 */
public class ConfigHolder implements AppInfo, AppConfigSource {
    private final Context context;
    private final String processName;
    private final AnalyticsModule module;
    private final int versionCode;
    private final String versionName;
    private final String appName;
    private final boolean debug;

    public ConfigHolder(String processName) throws Exception {
        this.context = AnalyticsCore.getContext();
        this.processName = processName;
        this.module = AnalyticsCore.createModule();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        this.versionCode = info.versionCode;
        this.versionName = info.versionName != null ? info.versionName : "";
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        this.appName = label != null ? label.toString() : context.getPackageName();
        this.debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private AnalyticsSettings settings() {
        return module instanceof AnalyticsSettings ? (AnalyticsSettings) module : null;
    }

    public String getProcessName() {
        return processName;
    }

    public int getFlushBehavior() {
        return AlexAnalytics.FlushBehavior.AUTO.ordinal();
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /** The time of the module's config; a newer one resets the per-module flags. */
    public int getReportConfigTime() {
        return versionCode;
    }

    public boolean isDebugMode() {
        return debug;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getAppVersion() {
        return versionName;
    }

    @Override
    public int getBuildNumber() {
        return versionCode;
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getChannel() {
        AnalyticsSettings settings = settings();
        String channel = settings != null ? settings.getChannelId() : null;
        return channel != null ? channel : "";
    }

    public String getProductName() {
        AnalyticsSettings settings = settings();
        String product = settings != null ? settings.getProductId() : null;
        return product != null ? product : "";
    }

    public String getProductUrl() {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    @Override
    public String getAppId() {
        return getProductName();
    }

    @Override
    public String getDeviceId() {
        return org.device.id.util.DeviceIdHelper.getId();
    }

    @Override
    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    @Override
    public List<String> getIpAddresses() {
        List<String> addresses = new ArrayList<>();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        addresses.add(address.getHostAddress());
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return addresses;
    }

    @Override
    public String getSessionToken() {
        return "";
    }

    @Override
    public String getUploadUrl() {
        AnalyticsSettings settings = settings();
        return settings != null ? settings.getUploadUrl() : EndpointHelper.getProdUrl();
    }

    @Override
    public String getBackupUrl() {
        AnalyticsSettings settings = settings();
        return settings != null ? settings.getBackupUrl() : EndpointHelper.getTestUrl();
    }
}
