/*
 * Exposes settings for material uploads. The upload and query hosts come from HostConfig. A
 * timeout, an enabled switch and a count limit come from the remote config group "mat_ugc.prop",
 * each with its own default.
 */
package com.fennomex.camera.lite.materialugc.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.fennomex.camera.lite.host.HostConfig;

import org.dorravio.library.RemoteConfig;

public final class MaterialUgcConfig {

    public static final Companion companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final String getServerUrl() {
            return HostConfig.companion.getUgcUploadHost();
        }

        public final long getTimeoutSeconds() {
            long value = RemoteConfig.getLong("mat_ugc.prop", "t_l_c_v_t", 60L);
            // A negative remote value falls back to 60, while 0 is kept as it is.
            return value < ((long) 0) ? 60 : value;
        }

        public final int getVersion() {
            return 1;
        }

        public final String getBaseUrl() {
            return HostConfig.companion.getUgcQueryHost();
        }

        public final boolean isUgcEnabled() {
            // Enabled only when the value is exactly 1, which is also the default.
            return RemoteConfig.getInt("mat_ugc.prop", "u_e", 1) == 1;
        }

        public final int getCountLimit() {
            // The default is 20, and a negative remote value is raised to 0.
            return Math.max(RemoteConfig.getInt("mat_ugc.prop", "cf_l_c_o", 20), 0);
        }
    }

    public static final boolean isEnabled() {
        return companion.isUgcEnabled();
    }
}
