/*
 * Turns the system ACTION_CLOSE_SYSTEM_DIALOGS broadcast into Home and recent-apps callbacks. The
 * constructor builds the receiver and its filter, and register and unregister attach it to the
 * given context. The static inner receiver reads the listener through its owner reference, so the
 * listener can be set or replaced after registration.
 */
package com.zalrelin.guide.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyReceiverHolder {
    private InnerRecevier homeKeyReceiver;
    private IntentFilter intentFilter;
    private OnHomePressedListener homePressedListener;
    private Context context;

    public HomeKeyReceiverHolder(Context context) {
        this.context = context;
        homeKeyReceiver = new InnerRecevier(this);
        intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }


    /**
     * Must follow a matching register call: Context.unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public void unregister() {
        if (homeKeyReceiver != null) {
            context.unregisterReceiver(homeKeyReceiver);
        }
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.homePressedListener = listener;
    }

    public void register() {
        if (homeKeyReceiver != null) {
            context.registerReceiver(homeKeyReceiver, intentFilter);
        }
    }

    private static class InnerRecevier extends BroadcastReceiver {
        private HomeKeyReceiverHolder owner;

        private InnerRecevier(HomeKeyReceiverHolder owner) {
            this.owner = owner;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The reason extra picks the callback: "homekey" calls onHomePressed, "recentapps"
                // calls onLongHomePressed, and any other or missing reason is ignored.
                String reason = intent.getStringExtra("reason");
                if (reason != null && owner.homePressedListener != null) {
                    if (reason.equals("homekey")) {
                        owner.homePressedListener.onHomePressed();
                    } else if (reason.equals("recentapps")) {
                        owner.homePressedListener.onLongHomePressed();
                    }
                }
            }
        }
    }

    public interface OnHomePressedListener {
        void onLongHomePressed();

        void onHomePressed();
    }
}
