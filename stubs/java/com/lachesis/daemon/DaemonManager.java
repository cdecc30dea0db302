// Stand-in for the keep-alive daemon library (com.lachesis.daemon): stops the services it keeps running.
package com.lachesis.daemon;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class DaemonManager {
    private static final List<Class<?>> daemons = new ArrayList<>();

    private DaemonManager() {
    }

    public static synchronized void stopAllDaemons(Context context) {
        for (Class<?> service : daemons) {
            context.stopService(new Intent(context, service));
        }
        daemons.clear();
    }
}
