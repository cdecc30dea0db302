package org.galvalor.stark.consent;

import android.content.Context;
import android.content.IntentFilter;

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
            appContext.registerReceiver(receiver, filter);
        } catch (Exception e) {

        }
    }
}
