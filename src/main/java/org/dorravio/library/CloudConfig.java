package org.dorravio.library;

import java.util.Map;

/**
 * The cloud config's attribute values, and its listeners. Values are those of {@link RemoteConfig}.
 */
public final class CloudConfig {
    public static final CloudConfig INSTANCE = new CloudConfig();

    private CloudConfig() {
    }

    public static String getString(String key, String def) {
        return RemoteConfig.getString(key, def);
    }

    public static int getInt(String key, int def) {
        return RemoteConfig.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return RemoteConfig.getLong(key, def);
    }

    public static double getDouble(String key, double def) {
        try {
            return Double.parseDouble(RemoteConfig.getString(key, String.valueOf(def)).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Told the name of a config file whose content changed. */
    public interface CloudFileUpdatedListener {
        void onFileUpdated(String name);
    }

    /** Told an attribute (group of keys) and its new values. */
    public interface CloudAttributeUpdateListener {
        void onAttributeUpdated(String attribute, Map<String, String> values);
    }
}
