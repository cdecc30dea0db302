/*
 * Main-looper handler that runs the owning FlurryNative's initFlurry when it receives message 1.
 */
package org.galvalor.stark.flurry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InitHandler extends Handler {

    final FlurryNative owner;

    InitHandler(FlurryNative flurryNative, Looper mainLooper) {
        super(mainLooper);
        this.owner = flurryNative;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every other message code is ignored.
        if (msg.what == 1) {
            owner.initFlurry();
        }
    }
}
