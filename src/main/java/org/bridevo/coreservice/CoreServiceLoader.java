package org.bridevo.coreservice;

import android.content.Context;

/**
 * The name the analytics library uses for {@link CoreServiceManager}.
 */
public final class CoreServiceLoader {
    private CoreServiceLoader() {
    }

    public interface ServiceFactory extends CoreServiceManager.ServiceFactory {
    }

    public interface StatusCallback extends CoreServiceManager.StatusCallback {
    }

    public static Object loadService(Context context, String name, ServiceFactory factory) {
        return CoreServiceManager.getService(context, name, factory);
    }

    public static void addStatusCallback(StatusCallback callback) {
        CoreServiceManager.addStatusCallback(callback);
    }
}
