/*
 * Process-wide string map shared by all callers; the Context arguments are ignored, so values last
 * only while the process lives. ConcurrentHashMap throws on null keys or values.
 */
package org.galvalor.stark.openapi;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is used to store app data
 */
public class KeyValueStore  {

    private static final Map<String, String> store = new ConcurrentHashMap<>();

    public static void put(Context context, final String key, final String value) {
        store.put(key, value);
    }

    public static String get(Context context, final String key) {
        return store.get(key);
    }
}
