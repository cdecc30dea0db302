/*
 * Caches, per package name, the version code and the enabled flag read from the PackageManager, so
 * that repeated lookups for the same package skip the system call. getVersionCode keeps its own
 * map, while isPackageEnabled calls loadEnabledState and then reads the map that call just filled.
 * The maps are static, so the cached values last for the life of the process, and nothing in the
 * class removes an entry.
 */
package org.d.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用包相关的数据收集
 *
 * @see PackageUtils
 */
@Deprecated
public class PackageStateCache {

    /**
     * A key present here means a lookup was tried: TRUE means it succeeded and FALSE means it
     * threw, for example because the package is not installed.
     */
    private static Map<String, Boolean> infoLoadedCache = new HashMap<String, Boolean>(100);
    private static Map<String, Boolean> enabledCache = new HashMap<String, Boolean>(100);
    private static Map<String, Integer> versionCodeCache = new HashMap<String, Integer>(100);

    /**
     * 包的版本号
     *
     * @param context     Ctx
     * @param packageName 包名
     * @return 包的版本号
     */
    @SuppressWarnings("boxing")
    public static int getVersionCode(Context context, String packageName) {
        // Only successful lookups are stored, so a missing package returns 0 and is queried again
        // on every call.
        if (!versionCodeCache.containsKey(packageName)) {
            int code;
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                code = info.versionCode;
                versionCodeCache.put(packageName, code);
                return code;
            } catch (Exception e) {
                return 0;
            }
        } else {
            Integer val = versionCodeCache.get(packageName);
            return val != null ? val.intValue() : 0;
        }
    }

    /**
     * 判断包是否Enabled
     *
     * @param context     ctx
     * @param packageName package
     * @return true if enabled
     */
    public static boolean isPackageEnabled(Context context, String packageName) {
        // Once this call returns, enabledCache holds an entry for the package whether or not the
        // lookup succeeded, so the null check below guards only against a cleared map.
        loadEnabledState(context, packageName);
        Boolean _enabled = enabledCache.get(packageName);
        if (_enabled == null) return false;
        return _enabled;
    }

    /**
     * @param context     Ctx
     * @param packageName 包名
     * @return 包是否Enabled (返回默认的)
     */
    @SuppressWarnings("boxing")
    public static boolean loadEnabledState(Context context, String packageName) {
        // Failures are cached as well, so a package that is missing on the first call keeps
        // reporting false even if it is installed later.
        if (!infoLoadedCache.containsKey(packageName)) {
            try {
                ApplicationInfo appinfo = context.getApplicationContext().getPackageManager()
                        .getApplicationInfo(packageName, 0);
                infoLoadedCache.put(packageName, Boolean.TRUE);
                enabledCache.put(packageName, appinfo.enabled);
                return appinfo.enabled;
            } catch (Throwable e) {
                /**
                 * NOTE: 注意, 有可能会出现应用已经卸载的情况, 要处理.
                 *
                 */
                infoLoadedCache.put(packageName, Boolean.FALSE);
                enabledCache.put(packageName, Boolean.FALSE);
            }
            return false;
        } else {
            Boolean _loaded = infoLoadedCache.get(packageName);
            Boolean _enabled = enabledCache.get(packageName);
            // The result is true only when the lookup succeeded and the stored enabled flag is
            // true.
            return (_loaded != null && _loaded && _enabled != null && _enabled);
        }
    }
}
