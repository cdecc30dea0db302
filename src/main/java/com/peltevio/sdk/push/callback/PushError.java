package com.peltevio.sdk.push.callback;

/**
 * Why a push request failed.
 */
public class PushError {
    public final String message;
    public final Throwable cause;

    public PushError(Throwable cause) {
        this.cause = cause;
        this.message = String.valueOf(cause);
    }

    public PushError(String message) {
        this.cause = null;
        this.message = message;
    }
}
