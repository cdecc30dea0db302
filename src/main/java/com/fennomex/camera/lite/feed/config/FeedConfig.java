/*
 * Reads feed switches and tuning values from RemoteConfig under the "u_feed.prop" group. The
 * static methods delegate to the single companion, and nothing is cached here, so each call reads
 * the value again. getServerUrl takes its host from HostConfig.
 */
package com.fennomex.camera.lite.feed.config;

import com.fennomex.camera.lite.host.HostConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.dorravio.library.RemoteConfig;

public final class FeedConfig {

    public static final Companion companion = new Companion(null);

    public static final boolean isBottomEnabled() {
        return companion.readBottomFlag();
    }

    public static final boolean isFeedEnabled() {
        return companion.readFeedFlag();
    }

    public static final boolean isTopEnabled() {
        return companion.readTopFlag();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getServerUrl() {
            return HostConfig.companion.getFeedHost();
        }

        public final boolean readBottomFlag() {
            // A flag is on only when the stored int equals exactly 1, and 0, 2 or -1 all turn it
            // off.
            return 1 == RemoteConfig.getInt("u_feed.prop","f_b_e", 1);
        }

        public final boolean readFeedFlag() {
            return 1 == RemoteConfig.getInt("u_feed.prop", "f_e", 1);
        }

        public final boolean readTopFlag() {
            return 1 == RemoteConfig.getInt("u_feed.prop", "f_t_e", 1);
        }

        public final int getCacheLifetime() {
            int lifetime = RemoteConfig.getInt("u_feed.prop","f_c_l_t", 60);
            // Negative values fall back to 60, while 0 is kept, so -5 yields 60.
            return lifetime < 0 ? 60 : lifetime;
        }

        public final int getPageSize() {
            int pageSize = RemoteConfig.getInt("u_feed.prop", "f_p_s", 20);
            // Uses the same guard: -1 gives 20, but 0 passes through as a page size of 0.
            return pageSize < 0 ? 20 : pageSize;
        }
    }
}
