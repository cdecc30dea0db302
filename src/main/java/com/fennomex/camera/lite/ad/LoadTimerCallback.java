/*
 * Handler callback for a NativeAdPlacement's timer: a message whose what equals the placement's
 * message code makes the placement run requestAd.
 */
package com.fennomex.camera.lite.ad;

import android.os.Handler;
import android.os.Message;

final class LoadTimerCallback implements Handler.Callback {
    final NativeAdPlacement owner;

    @Override
    public final boolean handleMessage(Message it) {
        int i = it.what;
        NativeAdPlacement.getCompanion();
        if (i == NativeAdPlacement.getMessageWhat()) {
            owner.requestAd();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
    LoadTimerCallback(NativeAdPlacement owner) {
        this.owner = owner;
    }
}
