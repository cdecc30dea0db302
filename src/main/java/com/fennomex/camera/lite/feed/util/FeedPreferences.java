/*
 * Singleton wrapper around a private SharedPreferences file that holds two long timestamps: a
 * last-get time and a last-load time. Companion.getInstance creates the one instance lazily, using
 * double-checked locking on the class with the volatile instance field. The static getInstance
 * delegates to it. Getters return 0 for a value that was never written. Setters use apply(), so a
 * later read sees the new value at once while the disk write finishes in the background.
 */
package com.fennomex.camera.lite.feed.util;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.dorravio.library.context.AccountKeys;

public final class FeedPreferences {
    /**
     * SharedPreferences 文件名
     */
    private static String prefName = "feed_share_pref";

    /** 上次获取时间的键 */
    private static String lastGetTimeKey = "s_k_f_d_g_t";

    /** 上次加载时间的键 */
    private static String lastLoadTimeKey = "s_k_f_d_l_t";
    /**
     * volatile, so a thread that passes the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile FeedPreferences instance;
    public static final Companion Companion = new Companion(null);

    private final SharedPreferences preferences;

    public final long getLastGetTime() {
        return preferences.getLong(lastGetTimeKey, 0);
    }

    public final long getLastLoadTime() {
        return preferences.getLong(lastLoadTimeKey, 0);
    }

    public final void setLastGetTime(long time) {
        preferences.edit().putLong(lastGetTimeKey, time).apply();
    }

    public final void setLastLoadTime(long time) {
        preferences.edit().putLong(lastLoadTimeKey, time).apply();
    }

    private FeedPreferences() {
        // The preferences file is opened once here and shared by every read and write made through
        // the singleton.
        SharedPreferences sharedPreferences = AccountKeys.getContext().getSharedPreferences(
                prefName, Context.MODE_PRIVATE);
        preferences = sharedPreferences;
    }

    static {
        prefName = "feed_share_pref";
        lastGetTimeKey = "s_k_f_d_g_t";
        lastLoadTimeKey = "s_k_f_d_l_t";
    }

    public static final class Companion {
        private Companion() {
        }

        public final FeedPreferences getInstance() {
            // The first check skips the lock once the instance exists; the second check, inside
            // the lock, stops two racing threads from each building one.
            if (FeedPreferences.peekInstance() == null) {
                synchronized (FeedPreferences.class) {
                    if (FeedPreferences.peekInstance() == null) {
                        FeedPreferences.setInstance(new FeedPreferences());
                    }
                }
            }
            return FeedPreferences.peekInstance();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Static form of Companion.getInstance for the Kotlin callers.
    public static final FeedPreferences getInstance() {
        return Companion.getInstance();
    }

    public static final FeedPreferences peekInstance() {
        return instance;
    }

    /**
     * Replaces the shared instance directly, without the locking that getInstance uses.
     */
    public static final void setInstance(FeedPreferences value) {
        instance = value;
    }


    /**
     * Overloads taking DefaultConstructorMarker only delegate to the private no-argument
     * constructors.
     */
    public FeedPreferences(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
