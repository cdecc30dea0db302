package org.dorravio.library;

import java.util.Map;

/**
 * Listeners of the cloud config.
 */
public final class CloudConfig {
    private CloudConfig() {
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
