package org.bridevo.coreservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide registry of the core services by name. A service is created once, by the supplier
 * registered for its name or else by the caller's factory, and then shared; status callbacks hear
 * when one comes up.
 */
public final class CoreServiceManager {
    private static final Map<String, Object> services = new HashMap<>();
    private static final Map<String, ServiceSupplier> suppliers = new HashMap<>();
    private static final List<StatusCallback> callbacks = new ArrayList<>();

    private CoreServiceManager() {
    }

    public interface ServiceFactory {
        Object create(Context context);
    }

    /** Hosts a named service in this process. */
    public interface ServiceSupplier {
        String getServiceName();

        Object createService(Context context);
    }

    public interface StatusCallback {
        void onServiceReady(String name);
    }

    public static void addServiceSupplier(ServiceSupplier supplier) {
        synchronized (services) {
            suppliers.put(supplier.getServiceName(), supplier);
        }
    }

    public static Object getService(Context context, String name, ServiceFactory factory) {
        Object service;
        List<StatusCallback> toNotify = null;
        synchronized (services) {
            service = services.get(name);
            if (service == null && context != null) {
                ServiceSupplier supplier = suppliers.get(name);
                if (supplier != null) {
                    service = supplier.createService(context);
                } else if (factory != null) {
                    service = factory.create(context);
                }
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
