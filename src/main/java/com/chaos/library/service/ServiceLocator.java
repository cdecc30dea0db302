package com.chaos.library.service;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the bridge's services by type. A registered instance is shared; an unregistered
 * concrete type is made anew for each caller (each page gets its own JsHost).
 */
public class ServiceLocator {

    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service != null) {
            return (T) service;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public <T> T get(Class<T> type) {
        return getService(type);
    }
}
