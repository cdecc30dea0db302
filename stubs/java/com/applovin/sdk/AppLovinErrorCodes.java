// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinErrorCodes): the load error codes.
package com.applovin.sdk;

public final class AppLovinErrorCodes {
    public static final int NO_FILL = 204;
    public static final int INVALID_ZONE = -7;
    public static final int UNABLE_TO_PRECACHE_RESOURCES = -200;
    public static final int INVALID_AD_TOKEN = -103;
}
