/*
 * Main-looper Handler that calls StartAppRewardAd.initSdk on message 1, which init posts, keeping
 * SDK initialisation on the main thread; other message codes are ignored.
 */
package org.galvalor.stark.startapp.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RewardHandler extends Handler {
    final StartAppRewardAd rewardAdapter;

    RewardHandler(StartAppRewardAd adapter, Looper looper) {
        super(looper);
        rewardAdapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1 : {
                rewardAdapter.initSdk();
            }
        }
    }
}
