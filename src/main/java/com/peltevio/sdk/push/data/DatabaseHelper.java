package com.peltevio.sdk.push.data;

/**
 * The push database under the name the SDK's stores import.
 */
public final class DatabaseHelper extends com.w.sdk.push.data.DatabaseHelper {
    private DatabaseHelper() {
        super(null);
    }
}
