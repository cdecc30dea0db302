package com.w.sdk.push.util;

/**
 * The push client's protocol version sent with every request.
 */
public final class VersionProvider {
    static final String VERSION = "1";

    private VersionProvider() {
    }

    public static String getVersion() {
        return VERSION;
    }
}
