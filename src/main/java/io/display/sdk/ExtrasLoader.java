/*
 * Runnable that marks the activity active and copies appId and cpnId from the launch intent only
 * when both extras exist, so a partial set leaves the old values. It then passes the "clk" extra,
 * possibly null, to loadClickUrl.
 */
package io.display.sdk;

import android.content.Intent;

/**
 * Load extras from intent
 */
class ExtrasLoader implements Runnable {
    final DioGenericActivity activity;

    ExtrasLoader(DioGenericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.setActive(true);
        Intent intent = this.activity.getIntent();
        if (intent.hasExtra("appId") && intent.hasExtra("cpnId")) {
            this.activity.appId = intent.getStringExtra("appId");
            this.activity.cpnId = intent.getStringExtra("cpnId");
        }

        this.activity.loadClickUrl(intent.getStringExtra("clk"));
    }
}
