/*
 * Wraps a single SharedPreferences file, "c_g_s", that holds a crash counter, the last crash and
 * upload times, the current and previous app version, per-process frequent-crash counters and
 * privacy consent. Each method opens the file by name on every call. Most writes use apply, which
 * writes to disk asynchronously. The last crash time, the last upload time and
 * setPrivacyAgreedSync use commit, so the value is on disk before the call returns; this matters
 * because CrashHandler kills the process right after saving the crash time.
 */
package app.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 集中管理存储到SharedPreference的崩溃信息
 */
public final class CrashPrefs {

    /**
     * Key "cc" reads as 0 when absent, so the first call stores 1.
     */
    public static void incrementCrashCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        int crashCount = sp.getInt("cc", 0);
        crashCount++;
        sp.edit().putInt("cc", crashCount).apply();
    }

    /**
     * Removing the key makes getCrashCount return 0 again.
     */
    public static void clearCrashCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        sp.edit().remove("cc").apply();
    }

    public static int getCrashCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        return sp.getInt("cc", 0);
    }

    /**
     * Returns 0 when no upload has been saved; CrashDirs.cleanOldCrashFiles treats any value of 0
     * or less as nothing to prune.
     */
    public static long getLastUploadTime(Context context) {
        return getLongValue(context, "u_g_t", 0);
    }

    /**
     * False until one of the privacy setters stores true.
     */
    public static boolean isPrivacyAgreed(Context context) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        return sp.getBoolean("hera_privacy_agree", false);
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * Returns true when the stored version is first saved or the version code changes; only the
     * code is compared, so a new name with the same code is neither saved nor counted as a change.
     * Example: a saved code of 5 and a new code of 6 moves 5 into "l_a_v_c", stores 6 in "a_v_c"
     * and returns true. A saved name with no code reads as -1.
     */
    public static boolean saveAppVersion(Context context, String version, int versionCode) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        boolean changed = false;
        String savedVersion = sp.getString("a_v", null);
        if (TextUtils.isEmpty(savedVersion)) {
            changed = true;
            editor.putString("a_v", version);
            editor.putInt("a_v_c", versionCode);
        } else {
            int savedVersionCode = sp.getInt("a_v_c", -1);
            if (versionCode != savedVersionCode) {
                changed = true;
                editor.putString("a_v", version);
                editor.putInt("a_v_c", versionCode);
                editor.putString("l_a_v", savedVersion);
                editor.putInt("l_a_v_c", savedVersionCode);
            }
        }
        editor.apply();
        return changed;
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getStringValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    public static long getLongValue(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static void putIntValue(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).apply();
    }

    public static void saveLastUploadTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("u_g_t", time);
        editor.commit();
    }

    public static void putLongValue(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).apply();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveLastCrashTime(Context context, long lastCrashTime) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("l_crash_time", lastCrashTime);
        editor.commit();
    }

    /**
     * Despite the annotation, this writes with apply; setPrivacyAgreedSync is the variant that
     * waits for the disk write.
     */
    @SuppressLint("ApplySharedPref")
    public static void setPrivacyAgreed(Context context, boolean agreed) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        sp.edit().putBoolean("hera_privacy_agree", agreed).apply();
    }

    @SuppressLint("ApplySharedPref")
    public static void setPrivacyAgreedSync(Context context, boolean agreed) {
        SharedPreferences sp = context.getSharedPreferences("c_g_s", Context.MODE_PRIVATE);
        sp.edit().putBoolean("hera_privacy_agree", agreed).commit();
    }

}
