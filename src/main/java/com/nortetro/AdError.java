/*
 * Read-only pair of a message and a numeric code passed to load listeners. The constants cover
 * this library's own failures. Network failures carry the networking library's codes instead, and
 * those can overlap these values.
 */
package com.nortetro;

public class AdError {

    public static final int ERROR_ADS_EMPTY = 0;
    public static final int ERROR_CACHE = 1;
    public static final int ERROR_BLANK_RESPONSE = 2;
    public static final int ERROR_PLACEMENT_DISABLED = 3;
    public static final int ERROR_PLACEMENT_NAME_NOT_SET = 4;
    public static final int ERROR_AD_HAS_NOT_BEEN_LOADED = 5;
    public static final int ERROR_INTENT_NULL = 6;
    public static final int ERROR_NO_INTERNET = 7;

    private String message;

    private int code;

    public AdError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

}
