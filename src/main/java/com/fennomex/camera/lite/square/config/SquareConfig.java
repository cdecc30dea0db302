/*
 * Reads square feature settings, mostly from the remote config file square.prop, each with a
 * default and some clamped at zero. All values come from a Companion singleton created in the
 * static initializer, and the outer static methods only forward to it. onConfigChanged takes the
 * name of a changed file. For square.prop it compares a stored boolean in the pref_square
 * preferences with the current remote flag and logs an event when they differ. The two host values
 * come from HostConfig instead of remote config.
 */
package com.fennomex.camera.lite.square.config;

import com.fennomex.camera.common.preferences.PreferenceHelper;
import com.fennomex.camera.lite.host.HostConfig;
import com.fennomex.camera.lite.square.stats.EventReporter;

import org.dorravio.library.RemoteConfig;
import org.dorravio.library.context.AccountKeys;

public final class SquareConfig {

    public static final class Companion {

        private Companion() {
        }

        public final void onPreferenceChanged(String fileName) {
            // Only changes to square.prop matter. The logged pair is the stored value first, then
            // the current remote flag.
            if ("square.prop".equals(fileName)) {
                boolean enabled = PreferenceHelper.getBoolean("pref_square",
                        AccountKeys.getContext(), "sp_key_logger_s_e", false);
                if (enabled != isSquareEnabled()) {
                    EventReporter.logToggle(String.valueOf(enabled), String.valueOf(isSquareEnabled()));
                }
            }
        }

        public final int getPageLimit() {
            return 5;
        }

        public final int getPreloadBeforeCount() {
            // Negative remote values become 0; the default is 20.
            return Math.max(RemoteConfig.getInt("square.prop", "bf_l_c_o", 20), 0);
        }

        public final int getPreloadAfterCount() {
            return Math.max(RemoteConfig.getInt("square.prop", "cf_l_c_o", 20), 0);
        }

        /**
         * The remote value is in minutes, with a default of 720, and negatives become 0. For
         * example, 720 gives 60 * 1000 * 720 = 43,200,000 ms. The multiplication uses long so
         * large minute counts do not overflow int.
         */
        public final long getQueryInterval() {
            int delta = RemoteConfig.getInt("square.prop", "m_e_q_i", 720);
            if (delta < 0) {
                delta = 0;
            }
            return 60 * 1000L * delta;
        }

        public final String getShareUrl() {
            return RemoteConfig.getString("square.prop", "m_s_l", "http://share.example/square");
        }

        public final String getUserToken() {
            return HostConfig.companion.getSquareQueryHost();
        }

        public final String getClientKey() {
            return HostConfig.companion.getSquareUploadHost();
        }

        /**
         * Whether the square feature is switched on by remote config.
         */
        public final boolean isSquareEnabled() {
            // Any nonzero value turns the feature on; when the key is absent the default 0 keeps
            // it off.
            return 0 != RemoteConfig.getInt("square.prop", "s_f_e", 0);
        }
    }

    public static final Companion companion;

    public static final int getPreloadBeforeCount() {
        return companion.getPreloadBeforeCount();
    }

    private SquareConfig() {
    }

    static {
        // Created once when the class loads, before any static method can forward to it.
        companion = new Companion();
    }

    public static final int getPreloadAfterCount() {
        return companion.getPreloadAfterCount();
    }

    public static final long getQueryInterval() {
        return companion.getQueryInterval();
    }

    public static final String getShareUrl() {
        return companion.getShareUrl();
    }

    public static final void onConfigChanged(String fileName) {
        companion.onPreferenceChanged(fileName);
    }

    public static final int getPageLimit() {
        return companion.getPageLimit();
    }

    public static final boolean isSquareEnabled() {
        return companion.isSquareEnabled();
    }

    public static final String getUserToken() {
        return companion.getUserToken();
    }

    public static final String getClientKey() {
        return companion.getClientKey();
    }

}
