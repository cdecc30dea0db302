package org.galsatia.support;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

import org.galsatia.request.NetworkRequest;
import org.galsatia.request.RequestInfo;

/**
 * Collects the system, host and network facts a secure request carries. Any part that can't be
 * read is left null (SecureRequest writes 0 for it); the whole info is null without a context.
 */
public final class RequestInfoCollector {

    private RequestInfoCollector() {
    }

    public static RequestInfo collect(Context context, NetworkRequest request) {
        if (context == null) {
            return null;
        }
        RequestInfo.SystemInfo system = null;
        RequestInfo.HostInfo host = null;
        RequestInfo.NetworkInfo network = null;
        try {
            system = collectSystem(context);
        } catch (Exception ignored) {
        }
        try {
            host = collectHost(context, request);
        } catch (Exception ignored) {
        }
        try {
            network = collectNetwork(context, request);
        } catch (Exception ignored) {
        }
        return new RequestInfo(system, host, network);
    }

    private static RequestInfo.SystemInfo collectSystem(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        short orientation = (short) context.getResources().getConfiguration().orientation;
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        byte abiCode = (byte) (abi.startsWith("arm64") ? 2 : abi.startsWith("arm") ? 1 : abi.startsWith("x86_64") ? 4 : abi.startsWith("x86") ? 3 : 0);
        byte arch = (byte) (abi.contains("64") ? 64 : 32);
        boolean rooted = new File("/system/xbin/su").exists() || new File("/system/bin/su").exists();
        boolean emulator = Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic");
        long diskSize = 0L;
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            diskSize = stat.getBlockCountLong() * stat.getBlockSizeLong();
        } catch (Exception ignored) {
        }
        return new RequestInfo.SystemInfo(context, System.getProperty("os.version"), Build.HARDWARE, rooted, abiCode, arch,
                Build.ID, Build.BOARD, Build.PRODUCT, Runtime.getRuntime().maxMemory(), orientation,
                Runtime.getRuntime().availableProcessors(), metrics.widthPixels, metrics.heightPixels, Build.BOOTLOADER,
                emulator, debuggable, diskSize, Build.getRadioVersion(), Build.TAGS);
    }

    private static RequestInfo.HostInfo collectHost(Context context, NetworkRequest request) {
        Locale locale = Locale.getDefault();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrier = tm != null ? tm.getNetworkOperatorName() : null;
        String country = tm != null ? tm.getSimCountryIso() : null;
        short battery = 0;
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status != null) {
            battery = (short) status.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
        long uptime = SystemClock.elapsedRealtime();
        return new RequestInfo.HostInfo(Build.BRAND, Build.MANUFACTURER, "", Build.FINGERPRINT, Build.VERSION.SDK_INT,
                locale.toString(), TimeZone.getDefault().getID(), carrier, System.currentTimeMillis() - uptime, uptime,
                battery, request.getIpAddresses(context), country, locale.getLanguage(), locale.getCountry());
    }

    private static RequestInfo.NetworkInfo collectNetwork(Context context, NetworkRequest request) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info == null) {
            return null;
        }
        return new RequestInfo.NetworkInfo(info.getTypeName(), cm.isActiveNetworkMetered(), info.isRoaming(), info.getType());
    }
}
