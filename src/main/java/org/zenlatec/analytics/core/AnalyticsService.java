package org.zenlatec.analytics.core;

import android.os.Bundle;
import android.os.RemoteException;

import org.zenlatec.analytics.AlexAnalytics;

/**
 * The analytics service ("xAlex") that events, states and settings are handed to.
 */
public interface AnalyticsService {
    void setModuleClassName(String className) throws RemoteException;

    boolean isAnalyticsEnabled() throws RemoteException;

    boolean isLogEnabled() throws RemoteException;

    long getSessionTimeout() throws RemoteException;

    boolean isEventEnabled(int config) throws RemoteException;

    void setDebugMode(boolean enabled) throws RemoteException;

    void addCallback(AlexAnalytics.InitCallback callback) throws RemoteException;

    void sendState(int config, int code) throws RemoteException;

    void sendBundle(Bundle bundle) throws RemoteException;

    long getStateValue(int config) throws RemoteException;

    void setUploadEnabled(boolean enabled) throws RemoteException;

    void dispatchEvent(String module, int eventId, Bundle bundle, int priority, int flushBehavior,
                       long timeMs, boolean sessionScoped, boolean autoFlush) throws RemoteException;

    void dispatchEventDirect(String module, int eventId, Bundle bundle, int priority, int flushBehavior,
                             long timeMs, boolean sessionScoped, boolean autoFlush) throws RemoteException;

    void setUserId(String userId) throws RemoteException;

    void setStringProperty(String name, String value) throws RemoteException;

    /** Uploads what is queued now. */
    void flush() throws RemoteException;
}
