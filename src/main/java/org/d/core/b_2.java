package org.d.core;

/**
 * Short-named cloud ids (CloudApi) as the push client calls them: m() the channel, n() the
 * product id sent as the new client id.
 */
public final class b_2 {
    private b_2() {
    }

    public static String m() {
        return CloudApi.getChannelId();
    }

    public static String n() {
        return CloudApi.getProductId();
    }
}
