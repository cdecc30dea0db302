package com.garritia.lib;

import android.content.Context;

import com.garritia.lib.component.callback.Callback2;

/**
 * Entry of the scene library: keeps the application context and the callback that components
 * report their results to.
 */
public final class SceneLoader {
    private static Context appContext;
    private static Callback2 callback;

    private SceneLoader() {
    }

    public static synchronized void init(Context context, Callback2 resultCallback) {
        appContext = context.getApplicationContext();
        callback = resultCallback;
    }

    public static synchronized Callback2 getCallback() {
        return callback;
    }
}
