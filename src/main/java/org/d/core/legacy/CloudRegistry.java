package org.d.core.legacy;

import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.d.core.CloudApi.CloudFileUpdateListener;

/**
 * Central registry for the event logger, the remote configuration provider
 * and the status collectors.
 *
 * <p>Example use:
 * <pre>{@code
 * CloudRegistry.setEventLogger(new MyEventLogger());
 * CloudRegistry.setRemoteConfigProvider(new MyConfigProvider());
 * }</pre>
 *
 * @see EventLogger
 * @see AlexStatusCollector
 * @see RemoteConfigProvider
 */
public class CloudRegistry {

    private static EventLogger eventLogger;
    private static RemoteConfigProvider remoteConfigProvider;
    /**
     * Accessed only inside the synchronized methods below, which hold the class lock.
     */
    private static final Set<AlexStatusCollector> statusCollectors = new HashSet<AlexStatusCollector>();

    // Each setter takes effect on its first call only.
    private static AtomicBoolean loggerInitialized = new AtomicBoolean(false);
    private static AtomicBoolean configInitialized = new AtomicBoolean(false);

    /**
     * Set event logging implementation. This is a setting that can only
     * be called once. Subsequent calls will be ignored.
     *
     * @param eventLogger the implementation to set
     */
    public static void setEventLogger(EventLogger eventLogger) {
        // The flag is set even for a null argument. A null first call therefore leaves the logger
        // null and blocks every later call.
        if (loggerInitialized.compareAndSet(false, true)) {
            if (eventLogger == null) {
            } else {
                CloudRegistry.eventLogger = eventLogger;
            }
        }
    }

    public static EventLogger getEventLogger() {
        return eventLogger;
    }

    public static RemoteConfigProvider getRemoteConfigProvider() {
        return remoteConfigProvider;
    }

    /**
     * Set remote configuration provider implementation. This is a setting that
     * can only be called once. Subsequent calls will be ignored.
     *
     * @param remoteConfigProvider the implementation to set
     */
    public static void setRemoteConfigProvider(RemoteConfigProvider remoteConfigProvider) {
        // Same rule as setEventLogger: a null first call leaves the provider null for good.
        if (configInitialized.compareAndSet(false, true)) {
            if (remoteConfigProvider == null) {
            } else {
                CloudRegistry.remoteConfigProvider = remoteConfigProvider;
            }
        }
    }

    public static synchronized Set<AlexStatusCollector> getStatusCollectors() {
        // A read-only copy taken under the lock. Later additions do not show in it, and it can be
        // iterated without the lock.
        return Collections.unmodifiableSet(new HashSet<AlexStatusCollector>(statusCollectors));
    }

    public static synchronized void addStatusCollector(AlexStatusCollector statusCollector) {
        // Null is ignored. Equal collectors are stored once because this is a set.
        if (statusCollector != null) {
            statusCollectors.add(statusCollector);
        }
    }

    /**
     * Interface for event logging implementations.
     *
     * <p>Event loggers should be set via {@link CloudRegistry#setEventLogger}
     * then can be retrieved via {@link CloudRegistry#getEventLogger}.
     */
    public interface EventLogger {
        void logMessage(String message);

        void logEvent(String eventName, int count, Bundle bundle);
    }

    /**
     * Interface for remote configuration implementations.
     *
     * <p>Remote configuration providers should be set via
     * {@link CloudRegistry#setRemoteConfigProvider(RemoteConfigProvider)}
     * then can be retrieved via {@link CloudRegistry#getRemoteConfigProvider()}.
     */
    public interface RemoteConfigProvider {
        String getConfigString(String configType, String key);

        String getConfigStringOrDefault(String configType, String key, String defaultValue);

        void fetchFiles(CloudFileUpdateListener listener, String... cfvs);
    }

    /**
     * Interface for status collectors.
     *
     * <p>Status collectors should be added using
     * {@link CloudRegistry#addStatusCollector(AlexStatusCollector)} then can be retrieved via
     * {@link CloudRegistry#getStatusCollectors()}.
     */
    public interface AlexStatusCollector {
        void collect(Bundle productStatusBundle, Context context);
    }
}
