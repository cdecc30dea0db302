// Stand-in for the AppLovin SDK's native ad helper (com.applovin.api.AdError): why a native load failed (14 = no fill).
package com.applovin.api;

public class AdError {
    public static final int NETWORK_ERROR = 10;
    public static final int INVALID_PARAMETER = 12;
    public static final int NO_FILL = 14;

    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
