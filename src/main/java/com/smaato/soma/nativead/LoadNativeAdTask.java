/*
 * Validates and starts a native ad request of one specific type: the listener, type and layout
 * container must be present and the type must not be ALL, otherwise only an error is logged and
 * nothing is requested.
 */
package com.smaato.soma.nativead;

import com.smaato.soma.SafeTask;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;
import com.smaato.soma.internal.connector.tracking.RequestTracker;

import java.util.concurrent.atomic.AtomicInteger;

class LoadNativeAdTask extends SafeTask<Void> {
    final NativeAd.NativeAdTypeListener listener;
    final NativeAd.NativeType nativeType;
    final NativeAd nativeAd;

    LoadNativeAdTask(NativeAd nativeAd,
                        NativeAd.NativeAdTypeListener listener,
                        NativeAd.NativeType nativeType) {
        this.nativeAd = nativeAd;
        this.listener = listener;
        this.nativeType = nativeType;
    }

    @Override
    public Void process() {
        if (listener == null || nativeType == null || nativeAd.layoutContainer == null || nativeType.equals(NativeAd.NativeType.ALL)) {
            Debugger.showLog(
                    new LogMessage("NATIVE", "Check config set for NativeAdListener, NativeType, NativeLayoutContainer", 1,
                                     DebugCategory.ERROR));
        } else {
            // Type and listener are stored before configureFor and the request, so the response
            // handling that later reads nativeType sees this type.
            nativeAd.setNativeType(nativeType);
            nativeAd.setNativeAdTypeListener(listener);
            // The counter is replaced by a new one starting at 250 on each load.
            nativeAd.counter = new AtomicInteger(250);
            nativeAd.configureFor(nativeType);
            nativeAd.adDownloader.loadNewAd();
            RequestTracker.getInstance().update();
        }
        return null;
    }
}
