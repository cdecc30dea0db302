/*
 * Receives connectivity and account broadcasts for CreditService and turns each into a sync step.
 * Network available starts a sync with code 1, and login and register force a refresh and start
 * syncs with codes 2 and 4. Logout runs the background clear. Each startSync failure is swallowed
 * so one bad sync does not break the receiver.
 */
package org.ellalor.credit.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class CreditEventReceiver extends BroadcastReceiver {

    final CreditService service;

    CreditEventReceiver(CreditService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            ConnectivityManager manager = (ConnectivityManager) service.getSystemService
                    (Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which skips the sync.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                try {
                    SyncManager.startSync(service.getApplicationContext(), 1);
                } catch (Exception e) {
                    // ignore
                }
            }
        } else if ("org.ellalor.account.action.LOGIN".equals(action)) {
            // The flag is set before startSync, the same order CreditClearTask uses.
            SyncManager.forceRefresh.set(true);
            try {
                SyncManager.startSync(service.getApplicationContext(), 2);
            } catch (Exception e) {
                // ignore
            }
        } else if ("org.ellalor.account.action.LOGOUT".equals(action)) {
            // No sync starts here; CreditClearTask itself starts sync 3 after wiping the data.
            service.clearCreditInBackground();
        } else if ("org.ellalor.account.action.REGISTER".equals(action)) {
            SyncManager.forceRefresh.set(true);
            try {
                SyncManager.startSync(service.getApplicationContext(), 4);
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
