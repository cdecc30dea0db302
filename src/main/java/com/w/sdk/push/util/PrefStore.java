package com.w.sdk.push.util;

/**
 * The push client's preferences under the name the FCM side imports.
 */
public final class PrefStore extends com.w.sdk.push.prefs.PrefStore {
    private PrefStore() {
    }
}
