package org.bridevo.coreservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide registry of the core services by name: a service is created once by its factory and
 * then shared; status callbacks hear when one comes up.
 */
public final class CoreServiceLoader {
    private static final Map<String, Object> services = new HashMap<>();
    private static final List<StatusCallback> callbacks = new ArrayList<>();

    private CoreServiceLoader() {
    }

    public interface ServiceFactory {
        Object create(Context context);
    }

    public interface StatusCallback {
        void onServiceReady(String name);
    }

    public static Object loadService(Context context, String name, ServiceFactory factory) {
        Object service;
        List<StatusCallback> toNotify = null;
        synchronized (services) {
            service = services.get(name);
            if (service == null && context != null && factory != null) {
                service = factory.create(context);
                if (service != null) {
                    services.put(name, service);
                    toNotify = new ArrayList<>(callbacks);
                }
            }
        }
        if (toNotify != null) {
            for (StatusCallback callback : toNotify) {
                callback.onServiceReady(name);
            }
        }
        return service;
    }

    public static void addStatusCallback(StatusCallback callback) {
        synchronized (services) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }
}
