/*
 * Lazily creates one shared ApiHost with double-checked locking on a volatile field, and hands
 * UrlBuilder the two base strings read from SquareConfig.
 */
package com.fennomex.camera.lite.square.api;

import com.fennomex.camera.lite.square.config.SquareConfig;

public final class ApiHost {

    private static volatile ApiHost instance = null;

    private ApiHost() { }

    public static ApiHost getInstance() {
        if (null == instance) {
            synchronized (ApiHost.class) {
                if (null == instance) {
                    instance = new ApiHost();
                }
            }
        }
        return instance;
    }

    /**
     * Returns SquareConfig.getUserToken(), which UrlBuilder.buildUrl uses as the prefix for API
     * endpoints.
     */
    final String getApiBaseUrl() {
        return SquareConfig.getUserToken();
    }

    /**
     * Returns SquareConfig.getClientKey(), which UrlBuilder.buildUploadUrl uses as the prefix for
     * upload endpoints.
     */
    final String getUploadBaseUrl() {
        return SquareConfig.getClientKey();
    }
}
