package com.fennomex.camera.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the app's SharedPreferences. The Application overrides getSharedPreferences to come
 * here; the instances themselves always come from the fetcher's getRealSharedPreferences (the
 * platform's own files), so this never calls back into Context.getSharedPreferences.
 */
public final class SharedPrefManager {

    /** Reaches the platform preferences behind an overridden getSharedPreferences. */
    public interface RealSharedPrefFetcher {
        SharedPreferences getRealSharedPreferences(Context context, String file, int mode);
    }

    private static RealSharedPrefFetcher fetcher;
    private static Looper looper;
    private static final Map<String, SharedPreferences> cache = new HashMap<>();

    private SharedPrefManager() {
    }

    /** Called once from attachBaseContext, before anything reads preferences. */
    public static synchronized void init(Looper workLooper, RealSharedPrefFetcher realFetcher) {
        fetcher = realFetcher;
        looper = workLooper;
    }

    /** The preferences file {@code name}, opened once and then served from the cache. */
    public static SharedPreferences obtainPrefs(Context context, String name, int mode) {
        synchronized (SharedPrefManager.class) {
            SharedPreferences prefs = cache.get(name);
            if (prefs == null) {
                if (fetcher == null) {
                    throw new IllegalStateException("SharedPrefManager.init was not called");
                }
                prefs = fetcher.getRealSharedPreferences(context, name, mode);
                cache.put(name, prefs);
            }
            return prefs;
        }
    }
}
