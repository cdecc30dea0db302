/*
 * Loads one native ad through the shared NativeAdLoader and reports a single result to the
 * listener, either when the load ends or when a timeout fires. load posts the delayed timeout
 * message 2 and starts the load with a NativeAdCallback, which writes nativeAd and posts 0 or 1.
 * The handler reports on the first of these messages and then drops its manager reference.
 */
package org.galvalor.splash.sdk.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import org.galvalor.splash.sdk.a.loader.NativeAdLoader;
import org.galvalor.splash.sdk.ui.AdItem;
import org.galvalor.splash.sdk.ui.AdListener2;
import org.galvalor.splash.sdk.ui.model.NativeAdModel;
import org.galvalor.stark.openapi.NativeAd2;

public class NativeManager implements AdItem {

    private Context context;
    private AdListener2 listener;
    NativeHandler handler;
    NativeAd2 nativeAd;

    public NativeManager(Context context) {
        this.context = context;
        handler = new NativeHandler(this);
    }


    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        NativeAdLoader.getInstance(context).release();
        nativeAd = null;
    }

    /**
     * Without a listener nothing is scheduled or loaded; time is in seconds, so a value of 5
     * delays message 2 by 5000 ms.
     */
    public void load(long time) {
        if (listener == null)
            return;
        handler.sendEmptyMessageDelayed(2, time * 1000);
        NativeAdLoader.getInstance(context).load(new NativeAdCallback(this));
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    static class NativeHandler extends Handler {
        private WeakReference<NativeManager> managerRef;

        public NativeHandler(NativeManager manager) {
            managerRef = new WeakReference<NativeManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (managerRef == null) {
                removeCallbacksAndMessages(null);
                return;
            }
            NativeManager manager = managerRef.get();
            if (manager == null)
                return;
            NativeAdModel result = new NativeAdModel();
            NativeAd2 ad;
            switch (what) {
                case 1:
                    manager.listener.onAdSelected(null);
                    break;
                // Timeout: reports the ad if the callback has already stored one, otherwise
                // reports null.
                case 2:
                    ad = manager.nativeAd;
                    if (ad != null) {
                        result.setNativeAd(ad);
                        manager.listener.onAdSelected(result);
                    } else {
                        manager.listener.onAdSelected(null);
                    }
                    break;
                case 0:
                    ad = (NativeAd2) msg.obj;
                    result.setNativeAd(ad);
                    manager.listener.onAdSelected(result);
                    break;
            }
            // Once cleared, the reference makes any later message just purge the queue, so a load
            // result and the timeout never both reach the listener.
            managerRef = null;
        }
    }
}
