/*
 * Registers one StarkFirebsentReceiver on the application context for the three consent broadcast
 * actions, so the registration does not depend on the caller's activity or service.
 */
package org.galvalor.stark.consent;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class ConsentReceiverRegistrar {
    private Context appContext;
    private StarkFirebsentReceiver receiver;

    public ConsentReceiverRegistrar(Context applicationContext) {
        appContext = applicationContext.getApplicationContext();
        receiver = new StarkFirebsentReceiver();
    }

    public void register() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("fantasy.google.ad.agree");
            filter.addAction("fantasy.google.ad.disagree");
            filter.addAction("action.fantasy.agree");
            // From Android 13 a context-registered receiver must state whether it is exported; not
            // exported limits delivery to this app's own and system broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {

        }
    }
}
