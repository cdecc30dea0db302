package com.miralor.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.miralor.update.DownloadInfo2;
import com.miralor.update.DownloadInfoStore;

/**
 * One offered update of a package, as the prompts read it: the update server's entry and the
 * installed version. The flags say how to offer it (bits below); -1 means nothing to offer.
 */
public class NoxInfo {
    public static final int FLAG_FORCE = 0x1;
    public static final int FLAG_NOTIFICATION = 0x2;
    public static final int FLAG_DIALOG = 0x4;
    public static final int FLAG_PREFER_GP = 0x8;
    public static final int FLAG_SYSTEM_DIALOG = 0x10;
    public static final int FLAG_PLUGIN = 0x20;
    public static final int FLAG_DOWNLOAD_NOW = 0x40;
    public static final int FLAG_MANUAL_DOWNLOAD = 0x80;
    public static final int FLAG_POP_OUTSIDE = 0x100;

    public static final int INSTALL_UNKNOWN = 0;
    public static final int INSTALL_GP = 1;
    public static final int INSTALL_WEBVIEW = 2;
    public static final int INSTALL_DEEP_LINK = 3;
    public static final int INSTALL_APK = 4;

    public String package_name;
    public String version_name;
    public int version_code;
    public String title;
    public int flags = -1;
    public String download_md5;
    public String merged_md5;
    public String download_url;
    public String action;
    public String image_url;
    public String notification_image_url;
    public String style;
    public String text;
    public String notification_title;
    public String notification_text;
    public String label;
    public String icon;
    public String button;
    public int download_size;
    public long msgTimestamp;
    /** Identifies this offer (changes when the server changes it). */
    public String signature;
    /** The installed version, -1 when the package is not installed. */
    public int installed_version_code = -1;

    public NoxInfo(DownloadInfo2 info, PackageInfo installed) {
        package_name = info.packageName;
        version_name = info.versionName;
        version_code = info.versionCode;
        title = info.title;
        flags = info.flags;
        download_md5 = info.md5;
        merged_md5 = info.message;
        download_url = info.url;
        action = info.action;
        image_url = info.imageUrl;
        notification_image_url = info.notifyFlag;
        style = info.style;
        text = info.text;
        notification_title = info.notifyTitle;
        notification_text = info.notifyText;
        label = info.label;
        icon = info.icon;
        button = info.button;
        download_size = info.size;
        msgTimestamp = info.timestamp;
        signature = DownloadInfoStore.computeSignature(info);
        if (installed != null) {
            installed_version_code = installed.versionCode;
        }
    }

    private boolean has(int flag) {
        return flags != -1 && (flags & flag) != 0;
    }

    /** Offered and newer than what is installed. */
    public boolean canUpdate() {
        return flags != -1 && version_code > installed_version_code;
    }

    public boolean shouldShowForceDialog() {
        return has(FLAG_FORCE);
    }

    public boolean shouldNotifyByNotification() {
        return has(FLAG_NOTIFICATION);
    }

    public boolean shouldNotifyByDialog() {
        return has(FLAG_DIALOG);
    }

    public boolean preferUpdateThroughGP() {
        return has(FLAG_PREFER_GP);
    }

    public boolean shouldUseDefaultSystemStyleDialog() {
        return has(FLAG_SYSTEM_DIALOG);
    }

    public boolean isPluginUpdate() {
        return has(FLAG_PLUGIN);
    }

    public boolean shouldDownloadNow() {
        return has(FLAG_DOWNLOAD_NOW);
    }

    public boolean shouldManualDownload() {
        return has(FLAG_MANUAL_DOWNLOAD);
    }

    public boolean shouldPopDialogOutside() {
        return has(FLAG_POP_OUTSIDE);
    }

    public boolean hasDeepLink() {
        return !TextUtils.isEmpty(action);
    }

    public boolean isMarketDeepLink() {
        return hasDeepLink() && action.startsWith("market://");
    }

    public boolean isGPDeepLink() {
        return hasDeepLink() && (isMarketDeepLink() || action.startsWith("https://play.google.com/"));
    }

    public boolean isGWebViewLink() {
        return hasDeepLink() && !isGPDeepLink() && (action.startsWith("http://") || action.startsWith("https://"));
    }

    public String getGWebViewUri() {
        return action;
    }

    public String getGooglePlayMarketUri() {
        return "market://details?id=" + package_name;
    }

    /** How this update would be installed (INSTALL_*). */
    public int getInstallType(Context context) {
        if (isGPDeepLink() || preferUpdateThroughGP()) {
            return INSTALL_GP;
        }
        if (isGWebViewLink()) {
            return INSTALL_WEBVIEW;
        }
        if (hasDeepLink()) {
            return INSTALL_DEEP_LINK;
        }
        return TextUtils.isEmpty(download_url) ? INSTALL_UNKNOWN : INSTALL_APK;
    }
}
