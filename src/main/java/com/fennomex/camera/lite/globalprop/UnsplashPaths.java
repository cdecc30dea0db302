/*
 * Builds Unsplash endpoint URLs by prefixing the host from HostConfig to paths read from the
 * cut_unsplash.prop remote config, each with a built-in default. It holds no state, and every call
 * reads the config again.
 */
package com.fennomex.camera.lite.globalprop;

import com.fennomex.camera.lite.host.HostConfig;

import org.dorravio.library.RemoteConfig;

public final class UnsplashPaths {
    public static final UnsplashPaths INSTANCE = new UnsplashPaths();

    private UnsplashPaths() {
    }

    private final String getPropertyOrDefault(String key, String defaultValue) {
        String value = RemoteConfig.INSTANCE.getString("cut_unsplash.prop", key, defaultValue);
        // Guards against a null result, so callers always get the default when no value comes
        // back.
        return value == null ? defaultValue : value;
    }

    private final String getRootPath() {
        return HostConfig.companion.getUnsplashHost();
    }

    public final boolean isCutEnabled() {
        int value = RemoteConfig.INSTANCE.getInt("cut_unsplash.prop", "cut_unsplash_enable", 1);
        // Defaults to 1 and treats any nonzero value as enabled, unlike the configs here that
        // require exactly 1.
        return value != 0;
    }

    public final String getCategoryPath() {
        // When the key is absent this yields the host followed directly by "unsplash/collections".
        return getRootPath() + getPropertyOrDefault("path_unsplash_category", "unsplash/collections");
    }

    public final String getDownloadedPath() {
        return getRootPath() + getPropertyOrDefault("path_unsplash_downloaded", "unsplash/photos");
    }

    public final String getResourcePath() {
        return getRootPath() + getPropertyOrDefault("path_unsplash_resource", "unsplash/collection/photos");
    }

    public final String getSearchPath() {
        return getRootPath() + getPropertyOrDefault("path_search_photos", "unsplash/search/photos");
    }
}
