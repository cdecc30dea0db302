package com.peltevio.sdk.push;

/**
 * Holds the app's push handler.
 */
public final class PushRegistry {
    private static volatile PushHandler handler;

    private PushRegistry() {
    }

    public static void setPushHandler(PushHandler pushHandler) {
        handler = pushHandler;
    }

    public static PushHandler getHandler() {
        return handler;
    }
}
