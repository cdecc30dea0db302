package com.w.sdk.push.util;

import com.peltevio.sdk.push.util.UserAgent;

/**
 * The User-Agent of push requests.
 */
public final class UserAgentProvider {
    private UserAgentProvider() {
    }

    public static String getUserAgent() {
        return UserAgent.getUserAgent();
    }
}
