package com.fennomex.camera.lite.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers the app's run-time receivers once per process: storage volume changes refresh the
 * storage paths, and the guide's agree broadcast reaches the account.
 */
public final class ReceiverRegistrar {
    private static boolean registered;

    private ReceiverRegistrar() {
    }

    public static synchronized void register(Context context) {
        if (registered) {
            return;
        }
        registered = true;
        Context app = context.getApplicationContext();

        IntentFilter media = new IntentFilter();
        media.addAction(Intent.ACTION_MEDIA_MOUNTED);
        media.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        media.addAction(Intent.ACTION_MEDIA_REMOVED);
        media.addAction(Intent.ACTION_MEDIA_EJECT);
        media.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        media.addDataScheme("file");
        app.registerReceiver(new MediaStateChangedListener(), media);

        app.registerReceiver(new EllalorEPReceiver(), new IntentFilter("action.fantasy.agree"));
    }
}
