package org.dorravio.library.context;

import android.app.Application;
import android.content.Context;

/**
 * Base of the cloud library's facades: the application they work in.
 */
public class XalContext {
    protected XalContext() {
    }

    public static Context getContext() {
        return AccountKeys.getContext();
    }

    public static Application getApplication() {
        return AccountKeys.getApplication();
    }

    public static Application getApplicationContext() {
        return AccountKeys.getApplication();
    }
}
