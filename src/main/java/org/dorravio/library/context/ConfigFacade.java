/*
 * Static entry points for event logging, status collection, config reads and cloud file fetches,
 * each looked up from CloudRegistry at call time rather than kept in a field. When the needed
 * registry component is absent, logging and fetching do nothing and reads return the caller's
 * default, except getConfigString, which then parses a properties file from the app's assets.
 */
package org.dorravio.library.context;

import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.d.core.CloudApi;
import org.d.device.IoUtils;
import org.d.core.legacy.CloudRegistry;

/**
 * Configuration + diagnostic facade.
 * Logging (logEventName/logEvent), status collection, remote property reads,
 * and cloud file fetching, delegated to CloudRegistry. Property reads fall back
 * to bundled asset files when no remote config provider is registered.
 */
public class ConfigFacade extends XalContext {

    public static void logEvent(String event, int action, Bundle bundle) {
        CloudRegistry.EventLogger logger = CloudRegistry.getEventLogger();
        // Events are dropped silently when no logger is registered.
        if (logger == null) return;
        logger.logEvent(event, action, bundle);
    }

    public static void logEventName(String event) {
        CloudRegistry.EventLogger logger = CloudRegistry.getEventLogger();
        if (logger != null) {
            logger.logMessage(event);
        }
    }

    public static void setStatusCollector(CloudRegistry.AlexStatusCollector collector) {
        CloudRegistry.addStatusCollector(collector);
    }

    public static String getRemoteString(String key, String defaultValue) {
        CloudRegistry.RemoteConfigProvider p = CloudRegistry.getRemoteConfigProvider();
        // Passes a null file name, unlike getConfigString, which passes the caller's file name.
        if (p != null) return p.getConfigStringOrDefault(null, key, defaultValue);
        return defaultValue;
    }

    public static String getConfigString(String fileName, String key, String defaultValue) {
        CloudRegistry.RemoteConfigProvider p = CloudRegistry.getRemoteConfigProvider();
        if (p != null) return p.getConfigStringOrDefault(fileName, key, defaultValue);

        InputStream inputStream = null;
        try {
            // The asset file is opened and parsed again on every call. A missing asset raises
            // IOException and yields defaultValue, and a key absent from the file also yields it
            // through getProperty.
            inputStream = getContext().getAssets().open(fileName);
            Properties properties = new Properties();
            properties.load(inputStream);
            return properties.getProperty(key, defaultValue);
        } catch (IOException e) {
            return defaultValue;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    public static void fetchCloudFiles(CloudApi.CloudFileUpdateListener listener, String... files) {
        CloudRegistry.RemoteConfigProvider p = CloudRegistry.getRemoteConfigProvider();
        // Without a provider the listener is never called.
        if (p != null) {
            p.fetchFiles(listener, files);
        }
    }
}
