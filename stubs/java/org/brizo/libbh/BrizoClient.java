// Stand-in for the Brizo SDK (org.brizo.libbh): starting the client from an activity, once the SDK is set up.
package org.brizo.libbh;

import android.app.Activity;

public final class BrizoClient {
    private static boolean started;

    private BrizoClient() {
    }

    public static synchronized void start(Activity activity) {
        if (!BrizoSdk.isInitialized()) {
            BrizoSdk.init(activity);
        }
        started = true;
    }
}
