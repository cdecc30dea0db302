// Stand-in for the Brizo SDK (org.brizo.libbh): remembers the application context it was started with.
package org.brizo.libbh;

import android.content.Context;

public final class BrizoSdk {
    private static Context appContext;

    private BrizoSdk() {
    }

    public static synchronized void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    static synchronized boolean isInitialized() {
        return appContext != null;
    }
}
