/*
 * Process-wide singleton over a private preferences file that stores two longs: a counter that
 * hands out increasing ids, and a last-time value read and written as-is. The Companion only
 * forwards to the static instance.
 */
package com.fennomex.camera.lite.materialugc.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.dorravio.library.context.AccountKeys;

public final class FeedPrefs {

    /**
     * Built when the static instance is created at class load, so AccountKeys.getContext() must
     * already return a usable context before FeedPrefs is first touched.
     */
    private final SharedPreferences prefs = AccountKeys.getContext().getSharedPreferences("feed_share_pref", Context.MODE_PRIVATE);

    public static final Companion companion = new Companion();
    private static final FeedPrefs instance = new FeedPrefs();
    private static final String s_k_m_s_c = "s_k_m_s_c";
    private static final String s_k_t_l_c_t = "s_k_t_l_c_t";

    public static final FeedPrefs getInstance() {
        return instance;
    }

    // The stored counter is kept one step ahead of the returned value.
    public final long nextId() {
        synchronized (FeedPrefs.class) {
            long id = prefs.getLong(s_k_m_s_c, 0) + 1;
            prefs.edit().putLong(s_k_m_s_c, id + 1).apply();
            return id;
        }
    }

    /**
     * Returns 0 until setLastTime has been called.
     */
    public final long getLastTime() {
        return prefs.getLong(s_k_t_l_c_t, 0);
    }

    public final void setLastTime(long time) {
        prefs.edit().putLong(s_k_t_l_c_t, time).apply();
    }

    public static final class Companion {

        private Companion() {

        }

        public final FeedPrefs getInstance() {
            return FeedPrefs.getInstance();
        }
    }
}
