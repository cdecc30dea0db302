package app.promotion;

import android.content.Context;
import android.content.SharedPreferences;

import org.dorravio.library.context.AccountKeys;

/**
 * The last promotion answer per cache key (the JSON array as the server gave it) and the time it
 * was fetched, in the "promotion_cache" preferences.
 */
public final class PromotionCache {
    private static final String PREFS = "promotion_cache";
    private static final String TIME_SUFFIX = "_time";

    private PromotionCache() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static long getLastRequestTime(String key) {
        return prefs(AccountKeys.getContext()).getLong(key + TIME_SUFFIX, 0L);
    }

    static String getData(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    static void put(Context context, String key, String data) {
        prefs(context).edit().putString(key, data).putLong(key + TIME_SUFFIX, System.currentTimeMillis()).apply();
    }

    static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
