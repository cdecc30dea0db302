package com.dalrezo.ads;

/**
 * Constants of the support library.
 */
public final class SPConstant {
    /** The push channel the message center subscribes to. */
    public static final String MESSAGE_CHANNEL = "message_center";

    private SPConstant() {
    }
}
