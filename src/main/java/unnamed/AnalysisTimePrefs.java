/*
 * Stores a timestamp under a fixed key in the app's default SharedPreferences; apply() updates
 * memory at once and writes to disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AnalysisTimePrefs {
    /**
     * 获取共享状态
     * */
    private static SharedPreferences getPrefs(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c);
    }

    /**
     * 持久化属性
     * */
    private static void putLong(Context c, String key, long value) {
        getPrefs(c).edit().putLong(key, value).apply();
    }

    public static void saveTimestamp(Context c, long value) {
        putLong(c, "s_k_i_a_t", value);
    }
}
