package org.zenlatec.analytics.core;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import analytics.dispatch.AnalyticsManager;
import org.base.core.device.DeviceInfo;
import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.AnalyticsCallback;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AnalyticsSettings;

/**
 * The analytics service of this process. Events go to the dispatcher (AnalyticsManager), which
 * queues them, batches them by its triggers and strategies and uploads them encrypted; it starts
 * once the app's module class is known.
 */
final class AnalyticsServiceImpl implements AnalyticsService {
    private static final String TAG = "AlexService";

    private final Context context;
    private final Map<String, String> properties = new LinkedHashMap<>();
    private final List<AlexAnalytics.InitCallback> callbacks = new ArrayList<>();
    private final Bundle states = new Bundle();
    private volatile boolean debug;

    AnalyticsServiceImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setModuleClassName(String className) {
        // The module class is kept by AnalyticsCore; the dispatcher reads it through createModule.
        AnalyticsManager.getInstance().start(DeviceInfo.getProcessName(), Process.myPid());
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return AnalyticsSettings.isEnabled(AnalyticsConfig.ENABLE_ALEX);
    }

    @Override
    public boolean isLogEnabled() {
        return debug;
    }

    @Override
    public long getSessionTimeout() {
        return 30 * 1000L;
    }

    @Override
    public boolean isEventEnabled(int config) {
        return AnalyticsSettings.isEnabled(AnalyticsConfig.values()[config]);
    }

    @Override
    public void setDebugMode(boolean enabled) {
        debug = enabled;
    }

    @Override
    public synchronized void addCallback(final AlexAnalytics.InitCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            try {
                AnalyticsManager.getInstance().registerCallback(new StatusCallback(callback));
            } catch (RemoteException ignore) {
            }
        }
    }

    /** Lets an init callback add its state to the dispatcher's status report. */
    private static final class StatusCallback extends Binder implements AnalyticsCallback {
        private final AlexAnalytics.InitCallback callback;

        StatusCallback(AlexAnalytics.InitCallback callback) {
            this.callback = callback;
        }

        @Override
        public void fillStatus(Bundle bundle) {
            callback.a(bundle);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @Override
    public synchronized void sendState(int config, int code) {
        states.putInt(AnalyticsConfig.values()[config].name(), code);
    }

    @Override
    public synchronized void sendBundle(Bundle bundle) {
        states.putAll(bundle);
    }

    @Override
    public long getStateValue(int config) {
        return AnalyticsSettings.getValue(AnalyticsConfig.values()[config]);
    }

    @Override
    public void setUploadEnabled(boolean enabled) {
        AnalyticsManager.getInstance().setUploadEnabled(enabled);
    }

    @Override
    public void dispatchEvent(String module, int eventId, Bundle bundle, int priority, int flushBehavior,
                              long timeMs, boolean sessionScoped, boolean autoFlush) {
        if (debug) {
            Log.d(TAG, "event " + module + " " + eventId);
        }
        AnalyticsManager.getInstance().trackEventAsync(module, eventId, bundle, priority, flushBehavior, timeMs,
                sessionScoped, autoFlush);
    }

    /** An event that is sent at once. */
    @Override
    public void dispatchEventDirect(String module, int eventId, Bundle bundle, int priority, int flushBehavior,
                                    long timeMs, boolean sessionScoped, boolean autoFlush) {
        AnalyticsManager.getInstance().trackEventSync(module, eventId, bundle, priority, flushBehavior, timeMs,
                sessionScoped, autoFlush);
    }

    @Override
    public synchronized void setUserId(String userId) {
        AnalyticsManager.getInstance().flushEvents(userId);
    }

    /** A property of the user, sent as an event of the property's name. */
    @Override
    public synchronized void setStringProperty(String name, String value) {
        properties.put(name, value);
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        AnalyticsManager.getInstance().trackEventAsync(name, 0, bundle, 0, AlexAnalytics.FlushBehavior.AUTO.ordinal(),
                System.currentTimeMillis(), false, false);
    }

    /** Moves the dispatcher's pending events into its store, for its next upload. */
    @Override
    public void flush() {
        Bundle bundle = new Bundle();
        bundle.putInt("", 0x1);
        AnalyticsManager.getInstance().addBundleEvent(bundle);
    }
}
