package org.zenlatec.analytics.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.d.core.legacy.CloudRegistry;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AnalyticsModule;
import org.zenlatec.analytics.AnalyticsSettings;

/**
 * The analytics service of this process: queues events, and uploads them in batches (gzip JSON) to
 * the module's upload address. A batch that fails stays queued for the next upload.
 */
final class AnalyticsServiceImpl implements AnalyticsService {
    private static final String TAG = "AlexService";

    private final Context context;
    private final ExecutorService uploader = Executors.newSingleThreadExecutor();
    private final List<JSONObject> queue = new ArrayList<>();
    private final Map<String, String> properties = new LinkedHashMap<>();
    private final List<AlexAnalytics.InitCallback> callbacks = new ArrayList<>();
    private final Bundle states = new Bundle();
    private volatile boolean debug;
    private String userId;

    AnalyticsServiceImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setModuleClassName(String className) {
        // The module class is kept by AnalyticsCore; the service reads it through createModule.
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
    public synchronized void addCallback(AlexAnalytics.InitCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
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
        if (enabled) {
            flush();
        }
    }

    @Override
    public void dispatchEvent(String module, int eventId, Bundle bundle, int priority, int flushBehavior,
                              long timeMs, boolean sessionScoped, boolean autoFlush) {
        int size = enqueue(module, eventId, bundle, priority, flushBehavior, timeMs);
        if (autoFlush && flushBehavior == AlexAnalytics.FlushBehavior.AUTO.ordinal()
                && size >= AnalyticsSettings.getValue(AnalyticsConfig.MAX_EVENT_COUNT_FOR_UPLOAD)) {
            flush();
        }
    }

    @Override
    public void dispatchEventDirect(String module, int eventId, Bundle bundle, int priority, int flushBehavior,
                                    long timeMs, boolean sessionScoped, boolean autoFlush) {
        enqueue(module, eventId, bundle, priority, flushBehavior, timeMs);
        flush();
    }

    @Override
    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public synchronized void setStringProperty(String name, String value) {
        properties.put(name, value);
        JSONObject event = new JSONObject();
        try {
            event.put("module", name);
            event.put("value", value);
            event.put("time", System.currentTimeMillis());
        } catch (JSONException ignore) {
        }
        queue.add(event);
    }

    private synchronized int enqueue(String module, int eventId, Bundle bundle, int priority, int flushBehavior,
                                     long timeMs) {
        JSONObject event = new JSONObject();
        try {
            event.put("module", module);
            event.put("id", eventId);
            event.put("time", timeMs);
            event.put("priority", priority);
            event.put("flush", flushBehavior);
            event.put("params", toJson(bundle));
        } catch (JSONException ignore) {
        }
        queue.add(event);
        if (debug) {
            Log.d(TAG, "event " + module + " " + eventId);
        }
        return queue.size();
    }

    @Override
    public void flush() {
        uploader.execute(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        });
    }

    /** Sends everything queued as one batch, only while the user takes part in the program. */
    private void upload() {
        if (!AnalyticsSettings.isUserExperienceEnabled() || !isAnalyticsEnabled()) {
            return;
        }
        AnalyticsModule module = AnalyticsCore.createModule();
        String url = module instanceof AnalyticsSettings
                ? ((AnalyticsSettings) module).getUploadUrl() : EndpointHelper.getProdUrl();
        List<JSONObject> batch;
        JSONObject packet = new JSONObject();
        synchronized (this) {
            if (queue.isEmpty() || url == null) {
                return;
            }
            batch = new ArrayList<>(queue);
            queue.clear();
            try {
                packet.put("header", header(module));
                packet.put("state", toJson(collectState()));
                packet.put("properties", new JSONObject(properties));
                packet.put("events", new JSONArray(batch));
            } catch (JSONException ignore) {
            }
        }
        if (!UploadClient.postJson(url, packet.toString())) {
            synchronized (this) {
                queue.addAll(0, batch);
            }
        }
    }

    private Bundle collectState() {
        Bundle state = new Bundle();
        List<AlexAnalytics.InitCallback> list;
        synchronized (this) {
            state.putAll(states);
            list = new ArrayList<>(callbacks);
        }
        for (AlexAnalytics.InitCallback callback : list) {
            try {
                callback.a(state);
            } catch (RuntimeException e) {
                Log.w(TAG, "state callback failed", e);
            }
        }
        for (CloudRegistry.AlexStatusCollector collector : CloudRegistry.getStatusCollectors()) {
            collector.collect(state, context);
        }
        return state;
    }

    private JSONObject header(AnalyticsModule module) throws JSONException {
        JSONObject header = new JSONObject();
        header.put("package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            header.put("version_code", info.versionCode);
            header.put("version_name", info.versionName);
        } catch (Exception ignore) {
        }
        if (module instanceof AnalyticsSettings) {
            AnalyticsSettings settings = (AnalyticsSettings) module;
            header.put("product", settings.getProductId());
            header.put("channel", settings.getChannelId());
        }
        header.put("user_id", userId);
        header.put("os", android.os.Build.VERSION.SDK_INT);
        header.put("sent", System.currentTimeMillis());
        return header;
    }

    static JSONObject toJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                json.put(key, value == null ? JSONObject.NULL : JSONObject.wrap(value));
            } catch (JSONException ignore) {
            }
        }
        return json;
    }
}
