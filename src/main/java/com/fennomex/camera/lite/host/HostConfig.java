/*
 * Supplies service host strings for feed, promotion, square and UGC query and upload, cut store,
 * tag and Unsplash endpoints. Each one is read from the same RemoteConfig property source under
 * its own key. All getters pass one shared fallback string, and a null result becomes a
 * NullPointerException, so a getter never returns null. Callers reach the getters through the
 * static companion instance.
 */
package com.fennomex.camera.lite.host;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.dorravio.library.RemoteConfig;

public final class HostConfig {
    /**
     * Stateless holder for every getter; each call queries RemoteConfig again, and nothing is
     * cached here.
     */
    public final static class Companion {
        public final String getFeedHost() {
            // Arguments are the property source, the key and the fallback; the other getters
            // differ only in the key.
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "feed.host", "http://shop.example/");
            // getString may return null; Intrinsics.throwNpe turns that into a
            // NullPointerException instead of returning null.
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        public final String getPromotionHost() {
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "promotion.host", "http://shop.example/");
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        public final String getSquareQueryHost() {
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "square.query.host", "http://shop.example/");
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        public final String getSquareUploadHost() {
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "square.upload.host", "http://shop.example/");
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        public final String getCutStoreHost() {
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "cut.store.host", "http://shop.example/");
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        public final String getTagHost() {
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "tag.host", "http://shop.example/");
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        public final String getUgcQueryHost() {
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "ugc.query.host", "http://shop.example/");
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        public final String getUgcUploadHost() {
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "ugc.upload.host", "http://shop.example/");
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        public final String getUnsplashHost() {
            String string = RemoteConfig.INSTANCE.getString("camera_common_host.prop", "unsplash.host", "http://shop.example/");
            if (string == null) {
                Intrinsics.throwNpe();
            }
            return string;
        }

        private Companion() {
        }

        /**
         * Ignores its marker argument and delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Shared instance for all host lookups, e.g. HostConfig.companion.getTagHost().
     */
    public static final HostConfig.Companion companion = new HostConfig.Companion(null);
}
