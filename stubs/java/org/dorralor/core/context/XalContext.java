// Stand-in for the company's core SDK (org.dorralor.core): the process-wide Application holder.
package org.dorralor.core.context;

import android.app.Application;

import java.lang.reflect.Method;

public final class XalContext {

    private static Application application;

    private XalContext() {
    }

    /** The running process's Application, taken from the framework's ActivityThread once. */
    public static synchronized Application getApplication() {
        if (application == null) {
            try {
                Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                application = (Application) m.invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no current application", e);
            }
        }
        return application;
    }
}
