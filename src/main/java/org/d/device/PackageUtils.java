/*
 * Reads facts about the running app, such as version code, install and update times, installer,
 * target SDK, signature MD5 and APK MD5, plus similar facts for any other package, and opens files
 * with a view intent. Values for the own app are kept in static fields, and the getters fill them
 * on first use through refreshInfo. When either hash is still missing, refreshInfo starts a
 * SignatureLoader thread that writes signatureHash and apkMd5 back into the fields of this class.
 * The per-package queries are not cached and return -1 or null when the package cannot be read.
 */
package org.d.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.security.MessageDigest;

/**
 * 应用包相关的数据收集
 *
 * @see PackageStateCache
 */
public class PackageUtils {
    /**
     * Only targetSdkVersion gets -1 here; versionCode starts at 0, and getVersionCode treats 0 as
     * not yet loaded.
     */
    private static int versionCode, targetSdkVersion = -1;

    /**
     * -1 marks a time that has not been read yet; if refreshInfo fails, the value stays -1 and
     * every call queries again.
     */
    private static long firstInstallTime = -1, lastUpdateTime = -1;

    /**
     * APP签名哈希值
     */
    static String signatureHash;
    /**
     * APK包 MD5
     */
    static String apkMd5;

    /**
     * 包首次安装时间
     *
     * @param context Context
     * @return 包首次安装时间
     */
    public static long getFirstInstallTime(Context context) {

        if (firstInstallTime >= 0) return firstInstallTime;
        refreshInfo(context, null);
        return firstInstallTime;
    }

    private static String installerPackage;

    /**
     * 包安装来源
     *
     * @param context Context
     * @return 来源
     */
    public static String getInstallerPackageName2(Context context) {
        // If the PackageManager reports no installer and returns null, the cache never fills and
        // each call queries again.
        if (installerPackage == null)
            installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackage;
    }

    /**
     * 包最后更新时间
     *
     * @param context Context
     * @return 包最后更新时间
     */
    public static long getLastUpdateTime(Context context) {
        if (lastUpdateTime >= 0) return lastUpdateTime;
        refreshInfo(context, null);
        return lastUpdateTime;
    }

    /**
     * 通过路径打开文件
     *
     * @param context  Context
     * @param filePath 文件路径
     * @return 是否成功
     */
    public static boolean openFileByPath(Context context, String filePath) {
        return PackageUtils.openFile(context, new File(filePath));
    }

    /**
     * 包的版本号
     *
     * @param context Context
     * @return 包的版本号
     */
    public static int getVersionCode(Context context) {
        if (versionCode > 0) return versionCode;
        refreshInfo(context, null);
        return versionCode;
    }

    /**
     * 应用的兼容Target SDK
     *
     * @param context Context
     * @return target sdk
     */
    public static int getTargetSdkVersion(Context context) {
        // Read straight from ApplicationInfo without refreshInfo; openFile depends on this to
        // choose between a content URI and a file URI.
        if (targetSdkVersion != -1) return targetSdkVersion;
        targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        return targetSdkVersion;
    }

    /**
     * Synchronized so that the shared fields and lastRefreshTime are updated as one step. A null
     * info is fetched with flags 0, which carries no signatures, so a loader started from that
     * path can only compute the APK MD5.
     */
    private static synchronized void refreshInfo(Context context, PackageInfo info) {
        try {
            if (info == null)
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
            firstInstallTime = info.firstInstallTime;
            lastUpdateTime = info.lastUpdateTime;
            /* 不需要同步刷新 */
            if (apkMd5 == null || signatureHash == null) {
                // lastRefreshTime starts at 0, so the first interval is huge and the loader runs.
                // A second call 5 minutes later gives an interval of 300000, which is below
                // 1200000 (20 minutes), so it returns. A negative interval, caused by the clock
                // moving back, also lets the loader run again.
                long interval = System.currentTimeMillis() - lastRefreshTime;
                /* 20 分钟内不重复加载 */
                if (interval < 1200000L && interval >= 0)
                    return;
                lastRefreshTime = System.currentTimeMillis();
                new Thread(new SignatureLoader(info)).start();
            }
        } catch (Exception ignored) {
        }
    }

    private static long lastRefreshTime;

    /**
     * APP安装包 MD5
     *
     * @param context Context
     * @return APK的MD5信息
     */
    public static String getApkMd5(Context context) {
        // Computed on the calling thread, which reads the whole APK file; later calls return the
        // cached string.
        if (apkMd5 == null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info != null) {
                    String apkSrc = info.applicationInfo.publicSourceDir;
                    apkMd5 = HexEncoder.toHex(FileDigest.computeDigest("MD5", new File(apkSrc)));
                    // Passing info here updates the version and time fields and may start the
                    // loader for a signature hash that is still missing.
                    refreshInfo(context, info);
                }
            } catch (Exception ignored) {
            }
        }
        return apkMd5;
    }

    /**
     * 获取包签名
     *
     * @param packageName 包名
     * @return 签名
     */
    public static String getPackageSignatureHash(Context context, String packageName) {
        // The MD5 covers every signature of the package; the result is null when the package is
        // missing or has no signatures.
        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (pi.signatures != null) {
                return computeSignatureMd5(pi.signatures);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 获取包的最后更新时间
     *
     * @param context     Context
     * @param packageName Package Name
     * @return 包的最后更新时间 or -1
     */
    public static long getPackageLastUpdateTime(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.lastUpdateTime;
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * 获取包的版本号 or -1
     *
     * @param context     Context
     * @param packageName Package Name
     * @return 包的版本code
     */
    public static int getPackageVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionCode;
        } catch (Exception ignored) {
        }
        return -1;
    }

    public static boolean isPackageInstalled(Context ctx, String targetPck) {
        PackageManager pm = ctx.getPackageManager();
        if (pm == null) return false;
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(targetPck, 0);
        } catch (Exception ignored) {
        }
        // Any failure, including a package that is not found, counts as not installed.
        return info != null;
    }

    @Nullable
    public static PackageInfo getPackageInfo2(Context ctx, String targetPck) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = null;
        try {
            info = pm.getPackageInfo(targetPck, 0);
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * 获取APP签名MD5
     *
     * @param context Context
     * @return APP签名MD5
     */
    public static String getSignatureHash(Context context) {
        // Unlike refreshInfo's own fetch, this call requests GET_SIGNATURES, so the hash can be
        // computed right here.
        if (null == signatureHash) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (null != info) {
                    if (info.signatures != null) {
                        signatureHash = computeSignatureMd5(info.signatures);
                        refreshInfo(context, info);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return signatureHash;
    }

    /**
     * 获取APP首次安装时间
     *
     * @param context     Context
     * @param packageName 包名
     * @return APP首次安装时间
     */
    public static long getPackageFirstInstallTime(Context context, String packageName) {
        return PackageUtils.queryFirstInstallTime(context.getPackageManager(), packageName);
    }

    /**
     * 获取APP首次安装时间
     *
     * @param pm          PM
     * @param packageName 包名
     * @return APP首次安装时间
     */
    public static long queryFirstInstallTime(PackageManager pm, String packageName) {
        long installTime = (-1);
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            installTime = info.firstInstallTime;
        } catch (Exception ignored) {
        }

        return installTime;
    }

    /**
     * The signatures go into one digest in array order, so the result depends on that order; an
     * empty array yields the MD5 of empty input. The digest is hex-encoded, and the method returns
     * null if MD5 is unavailable.
     */
    public static String computeSignatureMd5(Signature[] signatures) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            for (Signature s : signatures) {
                md.update(s.toByteArray());
            }
            return HexEncoder.toHex(md.digest());
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 打开文件
     *
     * @param context Context
     * @param file    文件
     */
    public static final boolean openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // A content URI from FileProvider is used only when the app targets N or later and the
        // device runs N or later. The authority must match a provider declared by the app, or
        // getUriForFile throws and the method returns false.
        if (getTargetSdkVersion(context) >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".x_share.fileProvider", file);
                intent.setDataAndType(uri, IntentConstants.getMimeType());
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        // On older targets or devices, the raw path is used behind IntentConstants' prefix, and
        // NEW_TASK is set because the activity is started from the application context.
        intent.setDataAndType(Uri.parse(IntentConstants.getFilePrefix() + file.getPath()), IntentConstants.getMimeType());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.getApplicationContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
