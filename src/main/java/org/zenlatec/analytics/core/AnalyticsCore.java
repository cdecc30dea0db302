/*
 * Static facade that forwards analytics calls from the app to an AnalyticsService, which
 * CoreServiceLoader loads under the key "xAlex". install() must run first: it registers status
 * hooks and stores the context. initialize() then records the module class and calls initCore,
 * which drains queued init callbacks, pushes the module class name and sends install info; if
 * initCore fails, it is retried after 2000 ms. When the service is absent or throws, query methods
 * return fallback values and command methods do nothing. sendBundle, sendCode and sendState run on
 * defaultExecutor, and most calls read the shared appContext and moduleClass.
 */
package org.zenlatec.analytics.core;

import static analytics.dispatch.ExecutorPool.defaultExecutor;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import analytics.install.InstallRequiredException;
import analytics.upload.EventDispatcher;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.zenlatec.analytics.AlexAnalytics;
import org.zenlatec.analytics.AnalyticsConfig;
import org.zenlatec.analytics.AnalyticsModule;
import org.base.core.device.DeviceInfo;
import org.d.core.legacy.CloudRegistry;
import org.bridevo.coreservice.CoreServiceLoader;
import org.galsatia.ZeusRequestLoader;

public class AnalyticsCore {
    /**
     * Returns null for a null context without touching the loader; otherwise the loader's result
     * is cast to AnalyticsService, and callers in this file still null-check it.
     */
    @CheckResult
    @Nullable
    public static AnalyticsService getService(final Context context) {
        if (context == null) {
            return null;
        }
        return (AnalyticsService) CoreServiceLoader.loadService(context, "xAlex", new ServiceProvider());
    }

    static boolean initCore(final Application app, final Class<? extends AnalyticsModule> clz) {

        // The request callback is set on every call, before the service lookup, so it is
        // registered even when the service is unavailable.
        ZeusRequestLoader.setRequestCallback(new ZeusRequestCallback());
        AnalyticsService service = AnalyticsCore.getService(app);
        boolean success = false;
        if (service != null) {
            synchronized (pendingCallbacks) {
                // Copying before clearing matters because addCallback re-queues into
                // pendingCallbacks if the service is gone, which would break iteration over the
                // live list; the monitor is reentrant, so that re-queue does not block.
                List<AlexAnalytics.InitCallback> queued = new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (AlexAnalytics.InitCallback callback : queued) {
                    addCallback(callback);
                }
            }
            // An exception from either call is swallowed and leaves success false, which makes
            // initialize schedule its retry.
            try {
                service.setModuleClassName(clz.getName());
                sendInstallInfo();
                success = true;
            } catch (Exception ignore) {
            }

            // Sessions start only after the module class name and install info were accepted.
            if (success) {
                SessionStarter.start(app);
            }
        }
        return success;
    }


    /**
     * Defaults to true when the service is missing or throws, so analytics stays on until the
     * service says otherwise.
     */
    public static boolean isAnalyticsEnabled() {
        try {
            final AnalyticsService service = AnalyticsCore.getService(getContext());
            if (service != null) {
                return service.isAnalyticsEnabled();
            }
        } catch (final Exception ignore) {
        }
        return true;
    }


    /**
     * Same fallback as isAnalyticsEnabled: true whenever the service gives no answer.
     */
    public static boolean isLogEnabled() {
        try {
            final AnalyticsService service = AnalyticsCore.getService(getContext());
            if (service != null) {
                return service.isLogEnabled();
            }
        } catch (final Exception ignore) {
        }
        return true;
    }


    /**
     * Returns 0 when the service is missing or the call throws.
     */
    public static long getSessionTimeout() {
        try {
            final AnalyticsService service = AnalyticsCore.getService(getContext());
            if (service != null) {
                return service.getSessionTimeout();
            }
        } catch (final Exception ignore) {
        }
        return 0;
    }


    /**
     * Builds a fresh module instance by reflection on every call; returns null after printing the
     * stack trace if instantiation fails.
     */
    public static AnalyticsModule createModule() {
        try {
            return moduleClass.newInstance();
        } catch (InstantiationException ignore) {
            ignore.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void sendInstallInfo() {
        Bundle bundle = new Bundle();
        // The code 4 goes under the same key that sendCode uses, together with the current process
        // name.
        bundle.putInt("a_bg_cad_key", 4);
        bundle.putString("pro_s_n", DeviceInfo.getProcessName());
        sendBundle(bundle);

    }


    public static void install(Application context) {
        // The hooks are registered only once; repeated calls just replace appContext.
        if (!installed) {
            CoreServiceLoader.addStatusCallback(new ServiceStatusCallback());
            installed = true;
            CloudRegistry.addStatusCollector(new CloudStatusCollector());
            CloudRegistry.setEventLogger(new CloudEventLogger());
        }
        appContext = context;
    }


    public static Context getContext() {
        return appContext;
    }


    /**
     * Only RemoteException is caught here; the service is queried by the config's ordinal, and the
     * fallback is the config's own default.
     */
    public static boolean isEventEnabled(final AnalyticsConfig config) {
        try {
            final AnalyticsService service = AnalyticsCore.getService(getContext());
            if (service != null) {
                return service.isEventEnabled(config.ordinal());
            }
        } catch (final RemoteException ignore) {
        }
        return config.getDefaultEnabled();
    }


    public static void setDebugMode(boolean enabled) {
        try {
            final AnalyticsService service = AnalyticsCore.getService(getContext());
            if (service != null) {
                service.setDebugMode(enabled);
            }
        } catch (final Exception ignore) {
        }
    }


    public static void initialize(Application application, Class<? extends AnalyticsModule> clz) {
        // install() must have run first, otherwise InstallRequiredException is thrown.
        if (!installed)
            throw new InstallRequiredException("fail,Please first in the Application.attachBaseContext call Alex.install() method");

        synchronized (AnalyticsCore.class) {
            // Only the first call proceeds; later calls return at once, even with a different
            // class.
            if (initialized) return;
            if (clz != null) {
                try {
                    // The class must be instantiable through a public no-argument constructor,
                    // otherwise the RuntimeException aborts before initialized is set.
                    Class.forName(clz.getName()).newInstance();
                } catch (Exception ignore) {
                    throw new RuntimeException("Must be a public static class\u3002");
                }
            }

            // The application context replaces the one stored by install() when it is not null.
            Context context = application.getApplicationContext();
            if (context != null) {
                appContext = context;
            }
            initialized = true;
        }

        // Set outside the lock; once non-null, hasNoModule turns false and events can dispatch.
        moduleClass = clz;

        // On failure, InitRetryTask is scheduled with the same arguments on defaultExecutor after
        // 2000 ms, and initialize returns without waiting.
        if (!initCore(application, clz)) {
            Task.delay(2000L).continueWith(new InitRetryTask(application, clz),
                    defaultExecutor);
        }
    }

    /**
     * Check that the module is not empty
     *
     * @return boolean Return true for empty, and false for not empty
     */
    public static boolean hasNoModule() {
        return moduleClass == null;
    }

    /**
     * Re-runs initCore with the stored context and module class, but only once initialize has
     * passed its guarded section; the stored context is cast back to Application.
     */
    static void resumeInit() {
        synchronized (AnalyticsCore.class) {
            if (!initialized)
                return;
        }
        Context application = appContext;
        Class<? extends AnalyticsModule> clz = moduleClass;
        if (application != null && clz != null) {
            AnalyticsCore.initCore((Application) application.getApplicationContext(), clz);
        }
    }


    /**
     * With a service present, the callback goes straight to it and failures are ignored. Without
     * one, it is queued once (equal callbacks are skipped) until initCore drains the queue.
     */
    public static void addCallback(final AlexAnalytics.InitCallback callback) {
        final AnalyticsService service = AnalyticsCore.getService(getContext());
        if (service != null) {
            try {
                service.addCallback(callback);
            } catch (final Exception ignore) {
            }
        } else {
            synchronized (pendingCallbacks) {
                if (!pendingCallbacks.contains(callback)) {
                    pendingCallbacks.add(callback);
                }
            }
        }
    }


    static void sendCode(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("a_bg_cad_key", code);
        sendBundle(bundle);
    }


    /**
     * Delivery happens later on defaultExecutor through BundleSendTask, so this returns at once
     * and reports no failure.
     */
    static void sendBundle(final Bundle bundle) {
        defaultExecutor.execute(new BundleSendTask(bundle));
    }


    public static void sendState(final AnalyticsConfig config, final int code) {
        // StateSendTask converts the config to its ordinal on the executor thread.
        defaultExecutor.execute(new StateSendTask(config, code));
    }


    /**
     * Falls back to the config's default value when the service is missing or a RemoteException
     * occurs.
     */
    public static long getStateValue(final AnalyticsConfig config) {
        try {
            final AnalyticsService service = AnalyticsCore.getService(getContext());
            if (service != null) {
                return service.getStateValue(config.ordinal());
            }
        } catch (final RemoteException ignore) {
        }
        return config.getDefaultValue();
    }


    /**
     * Reports a fresh module instance to EventDispatcher under moduleName; reflection failures
     * propagate to the caller.
     */
    public static void initModule(Context context, String moduleName) throws Exception {
        EventDispatcher.report(context, moduleName, moduleClass.newInstance());
    }


    /** Uploads the queued events now. */
    public static void flush() {
        try {
            final AnalyticsService service = AnalyticsCore.getService(getContext());
            if (service != null) {
                service.flush();
            }
        } catch (final Exception ignore) {
        }
    }

    public static void setUploadEnabled(boolean enabled) {
        try {
            final AnalyticsService service = AnalyticsCore.getService(getContext());
            if (service != null) {
                service.setUploadEnabled(enabled);
            }
        } catch (final Exception ignore) {
        }
    }

    /**
     * Callbacks added before the service exists; guarded by its own monitor.
     */
    private static List<AlexAnalytics.InitCallback> pendingCallbacks = new ArrayList<>();

    /**
     * Set by install() and possibly replaced by initialize(); getService returns null while it is
     * null.
     */
    private static Context appContext;

    private static Class<? extends AnalyticsModule> moduleClass;

    /**
     * Read and written only under the AnalyticsCore.class lock.
     */
    private static boolean initialized;

    /**
     * Becomes true once install() has registered its hooks; initialize() checks it before anything
     * else.
     */
    private static volatile boolean installed;

}
