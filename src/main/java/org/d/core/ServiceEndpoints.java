package org.d.core;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The service addresses of assets/service_endpoints.properties. A system property of the same key
 * overrides the file.
 */
public final class ServiceEndpoints {
    private static Properties properties;

    private ServiceEndpoints() {
    }

    public static synchronized String get(Context context, String key) {
        String override = System.getProperty(key);
        if (override != null) {
            return override;
        }
        if (properties == null && context != null) {
            Properties loaded = new Properties();
            try (InputStream in = context.getAssets().open("service_endpoints.properties")) {
                loaded.load(in);
            } catch (IOException ignore) {
            }
            properties = loaded;
        }
        return properties == null ? null : properties.getProperty(key);
    }
}
