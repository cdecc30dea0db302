/*
 * Broadcast receiver that reacts to the single action action.fantasy.agree by reading the
 * extra_dataid string and, only when it equals MDS_2006, logging the account out on a bolts
 * background task so onReceive can return at once.
 */
package com.fennomex.camera.lite.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bolts.Task;

public class EllalorEPReceiver extends BroadcastReceiver {

    private final boolean flag = false;

    private final String tag = "";

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // c stays 65535 for any other action; a matching hash is confirmed with equals before
            // c becomes 1, because different strings can share a hash code.
            char c = 65535;
            switch (action.hashCode()) {
                case 1079741484:
                    if (action.equals("action.fantasy.agree")) {
                        c = 1;
                        break;
                    }
                    break;
            }

            if (c == 1) {
                String dataId = intent.getStringExtra("extra_dataid");
                handleDataMessage(context, dataId);
            }
        }
    }

    protected void handleDataMessage(Context context, String dataId) {
        if ("MDS_2006".equals(dataId)) {
            Task.callInBackground(new AccountInitTask(this, context));
        }
    }
}
