/*
 * Main-looper Handler for StartAppInterstitial that calls initSdk on message 1, which init sends,
 * so the StartApp SDK is set up on the main thread; any other message code does nothing.
 */
package org.galvalor.stark.startapp.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class InterstitialHandler extends Handler {

    final StartAppInterstitial interstitial;

    InterstitialHandler(StartAppInterstitial interstitial, Looper looper) {
        super(looper);
        this.interstitial=interstitial;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1 :
                interstitial.initSdk();


        }
    }
}
