/*
 * Drives one splash session as a singleton. start reads the enable flag, the wait limit and the
 * policy string, shows a welcome screen at once, and runs an AdSequencer over the comma-separated
 * policy entries. A Handler bound to the looper of the thread that first calls getInstance handles
 * the timing. Message 0 sends a WelcomeModel, message 2 marks the screen ready after one second,
 * and messages 1 and 3 end the session through onFinish. An ad loaded before the ready point waits
 * in currentAd until message 2 arrives. stop clears pending messages, the sequencer and the
 * listener.
 */
package org.galvalor.splash.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.galvalor.splash.sdk.config.SdkConfig;
import org.galvalor.splash.sdk.check.SplashSettings;
import org.galvalor.splash.sdk.ui.model.AdModel;
import org.galvalor.splash.sdk.ui.model.WelcomeModel;

public class SplashController implements AdSequencer.UIMonitorListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile SplashController instance;
    private Context appContext;
    private MyHandler handler;
    private AdSequencer sequencer;
    private SplashListener listener;
    private boolean running;
    private boolean ready;
    private AdModel currentAd;

    private SplashController(Context context) {
        this.appContext = context;
        handler = new MyHandler(this);
    }

    public static SplashController getInstance(Context context) {
        if (instance == null) {
            synchronized (SplashController.class) {
                if (instance == null) {
                    // The application context is kept so the singleton holds no activity.
                    instance = new SplashController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onSequenceEnd() {
        // Clears every pending message, including the overall timeout and the ready mark. If
        // already ready, the session finishes; otherwise the welcome screen is sent again and the
        // session ends one second later.
        handler.removeCallbacksAndMessages(null);
        if(ready){
            if(listener != null){
                listener.onFinish();
            }
        }else{
            handler.sendEmptyMessage(0);
            handler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    @Override
    public void onAdLoaded(AdModel adModel) {
        this.currentAd = adModel;
        // Before message 2 or after stop, the ad is only stored. Removing message 1 keeps the
        // overall timeout from finishing over a shown ad.
        if (ready && running) {
            handler.removeMessages(1);
            if(listener != null){
                listener.onAdReady(currentAd);
            }
        }
    }

    public void start(SplashListener listener) {
        this.listener = listener;
        running = true;
        ready = false;


        SdkConfig dataHelper = SdkConfig.getInstance(appContext);
        boolean enabled = SplashSettings.getInstance(appContext).isEnabled();
        long secondsTimeout = dataHelper.getMaxWaitSeconds();
        String modes = dataHelper.getPolicyString();

        // A disabled SDK finishes at once, before any message is posted.
        if (!enabled) {
            if (this.listener != null) {
                this.listener.onFinish();
            }
            return;
        }

        handler.sendEmptyMessage(0);

        if (TextUtils.isEmpty(modes)) {
            handler.sendEmptyMessageDelayed(3, 1000);
            return;
        }

        List<String> adModes = Arrays.asList(modes.split(","));
        // A policy of only commas, such as ",,", splits to an empty array, so the session ends
        // after one second.
        if (adModes.isEmpty()) {
            handler.sendEmptyMessageDelayed(3, 1000);
            return;
        }
        handler.sendEmptyMessageDelayed(2, 1000);
        // For a limit of 5 seconds the overall timeout fires at 5000 ms, matching the budget the
        // sequencer splits among its entries.
        handler.sendEmptyMessageDelayed(1, 1000 * secondsTimeout);
        sequencer = new AdSequencer(appContext, adModes, secondsTimeout);
        sequencer.setListener(this);
        sequencer.loadNext();

    }

    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (sequencer != null) {
            sequencer.stop();
        }

        currentAd = null;
        listener = null;
    }

    public AdModel getCurrentAd() {
        return currentAd;
    }

    /**
     * Holds the controller weakly and drops every message once the controller, its listener or its
     * context is gone, so messages arriving after stop do nothing.
     */
    static class MyHandler extends Handler {

        private WeakReference<SplashController> controllerRef;

        MyHandler(SplashController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplashController controller = controllerRef.get();
            if (controller == null || controller.listener == null || controller.appContext == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                case 3:
                    controller.listener.onFinish();
                    break;
                case 2:
                    controller.ready = true;
                    if (controller.currentAd != null) {
                        // Re-enters onAdLoaded now that ready is set, so an ad that arrived during
                        // the first second is delivered if still running.
                        controller.onAdLoaded(controller.currentAd);
                    }
                    break;
                default:
                    // Message 0, and any code not listed above, hands a WelcomeModel to the
                    // listener.
                    WelcomeModel welcomeModel = new WelcomeModel();
                    controller.listener.onAdReady(welcomeModel);
                    break;
            }
        }
    }

}
