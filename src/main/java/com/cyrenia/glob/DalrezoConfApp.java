/*
 * Process-wide entry point for the remote config. initialize builds one instance from Options.
 * After that, the static fetch methods build an AppRequest from the app's package info and the
 * default locale and pass it to a NetworkConfigClient that shares this instance's cache. When no
 * listener is given, fetched data goes to ConfigStorage.save. node0 and node1 are DalrezoConfNode
 * views, each over its own preferences file. Before initialize runs, the static methods do
 * nothing, and mustFetch reports that a fetch is needed.
 */
package com.cyrenia.glob;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class DalrezoConfApp {
    public static class Options {
        private Context context;

        private boolean debuggable = false;
        private String appCode;

        private DalrezoConfCrashlytics crashlytics;

        private DalrezoConfCache cache;

        public Options(final Context context) {
            this.context = context;
        }

        public Options appCode(final String code) {
            this.appCode = code;

            return this;
        }

        public Options cache(final DalrezoConfCache cache) {
            this.cache = cache;

            return this;
        }

        public Options crashlytics(final DalrezoConfCrashlytics crashlytics) {
            this.crashlytics = crashlytics;
            return this;
        }

        public Options debuggable(final boolean v){
            this.debuggable = v;

            return this;
        }
    }

    /**
     * Set once by initialize; volatile so that the double-checked locking there publishes a fully
     * built instance to other threads.
     */
    private static volatile DalrezoConfApp instance = null;

    /**
     * Stops in-flight requests through the client. Any exception is printed and swallowed, and the
     * call does nothing before initialize.
     */
    public static void dispose() {
        if (get() != null) {
            try {
                get().client.cancel();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Uses the built-in listener, which saves fetched data to storage and logs the outcome.
     */
    public static void fetch() {
        if (get() != null) {
            get().fetchConfig(null);
        }
    }

    public static void fetch(final DalrezoConfListener listener) {
        if (get() != null) {
            get().fetchConfig(listener);
        }
    }

    public static DalrezoConfApp get() {
        return instance;
    }

    /**
     * Creates a new node on every call, while getNode0 and getNode1 each reuse one instance.
     */
    public static DalrezoConfNode getNode(Context context, String name) {
        return new DalrezoConfNode(context, name);
    }

    /**
     * Only the first call takes effect; later calls with other Options are ignored.
     */
    public static void initialize(final Options options) {
        if (instance == null) {
            synchronized (DalrezoConfApp.class) {
                if (instance == null) {
                    instance = new DalrezoConfApp(options);
                }
            }
        }
    }

    /**
     * True before initialize, or when the cache holds no config, its deadline has passed, or
     * either node's preferences file is empty. For example, a stored config that is still valid
     * with node1 empty still gives true.
     */
    public static boolean mustFetch() {
        DalrezoConfApp app = DalrezoConfApp.get();
        if (app == null) {
            return true;
        } else {
            return get().cache.isCacheEmpty() || get().isCacheExpired() || get().getNode0().isEmpty() || get().getNode1().isEmpty();
        }
    }

    private final String tag = "DalrezoConfApp";
    /**
     * Held weakly so the singleton does not keep the Context alive. The package lookups below fall
     * back to empty or zero values once the reference is cleared.
     */
    private WeakReference<Context> contextRef;

    /**
     * Package-private so DalrezoConfNode.dump can read it.
     */
    boolean debuggable = false;

    private String appCode = "";

    private DalrezoConfCrashlytics crashlytics;


    private DalrezoConfCache cache; // Cache
    private ConfigStorage storage;
    private ConfigClient client;
    private volatile DalrezoConfNode node0, node1;

    private DalrezoConfApp(final Options options) {
        this.contextRef = new WeakReference<Context>(options.context);

        this.debuggable = options.debuggable;

        this.appCode = options.appCode;

        this.crashlytics = options.crashlytics;

        this.cache = options.cache;

        Context context = this.contextRef.get();
        // A default cache with a 12-hour lifetime is created only when none was supplied and the
        // context is still reachable.
        if (this.cache == null) {
            if (context != null) {
                this.cache = new DalrezoConfCache(context);
            }
        }

        // The client gets the same cache, so a cache that is still valid makes fetch answer from
        // stored data without a network call.
        this.client = new NetworkConfigClient(cache);

        this.storage = new ConfigStorage(context);
    }

    /**
     * Builds the request from the current app and locale, picks the listener and starts the
     * client. The returned observer is not kept, so stopping a fetch goes through dispose.
     */
    private void fetchConfig(final DalrezoConfListener listener) {
        final AppRequest request = new AppRequest();
        request.setAppCode(getAppCode());
        request.setAppId(getPackageName());
        request.setVersionCode(getVersionCode());
        request.setVersionName(getVersionName());
        request.setLanguage(Locale.getDefault().getLanguage());
        // Epoch milliseconds at call time; sent as the ts query parameter.
        request.setTimestamp((new Date()).getTime());

        // The default listener logs failures and saves successful data. It sends messages to the
        // crash logger when one was supplied and to Logcat otherwise.
        DalrezoConfListener cb = listener;
        if (cb == null) {
            cb = new DalrezoConfListener() {
                @Override
                public void onFetchFailure(Throwable throwable, int errorCode) {

                    throwable.printStackTrace();
                    final String msg = "Fetch failed: " + errorCode + " | msg: " + throwable.getMessage();
                    if (crashlytics != null) {
                        crashlytics.log(Log.ERROR, tag, msg);
                        crashlytics.logNonFatal(throwable);
                    } else {
                        Log.e(tag, msg);
                    }
                }

                @Override
                public void onFetchSuccess(JSONObject data) {
                    // Runs for both fresh and cached results; for a fresh result it runs before
                    // the client writes the cache.
                    storage.save(data);
                    if (crashlytics != null) {
                        crashlytics.log(Log.INFO, tag, "Config fetched successfully!");
                    } else {
                        Log.i(tag, "Config fetched successfully!");
                    }
                }

                @Override
                public void onFetching() {
                    Log.i(tag, "Fetching config...");
                }
            };
        }
        client.fetch(request, cb);
    }

    private String getPackageName() {
        final Context context = contextRef.get();
        if (context != null) {
            return context.getPackageName();
        }
        return "";
    }

    /**
     * Reads the int versionCode field of PackageInfo. It returns 0 when the context is gone or the
     * package is not found.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            final Context context = contextRef.get();
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Returns an empty string when the context is gone; any lookup failure is printed and also
     * leaves it empty.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            final Context context = contextRef.get();

            if (context != null) {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    DalrezoConfCrashlytics getCrashlytics() {
        return crashlytics;
    }


    public String getAppCode() {
        return appCode;
    }

    /**
     * Created lazily with double-checked locking on the volatile field under the instance lock, so
     * concurrent callers share one node.
     */
    public DalrezoConfNode getNode0() {
        if(node0 == null){
            synchronized (this) {
                if(node0 == null){
                    node0 = new DalrezoConfNode(contextRef.get(), "node0");
                }
            }
        }
        return node0;
    }

    public DalrezoConfNode getNode1() {
        if(node1 == null){
            synchronized (this) {
                if(node1 == null){
                    node1 = new DalrezoConfNode(contextRef.get(), "node1");
                }
            }
        }
        return node1;
    }

    /**
     * @return True if expired.
     */
    public boolean isCacheExpired() {
        return this.cache.isExpried();
    }
}
