package com.fennomex.camera.lite.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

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

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(new EllalorEPReceiver(), new IntentFilter("action.fantasy.agree"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(new EllalorEPReceiver(), new IntentFilter("action.fantasy.agree"));
        }
    }
}
