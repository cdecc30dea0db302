// Stand-in for the Criteo SDK's interstitial (its ad request and rendering): once the SDK has started,
// a load readies a plain local full-screen ad, without a request.
package com.criteo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.criteo.AdSdk;

/**
 * A Criteo interstitial on an activity: once the SDK has started, load (e) readies a plain local
 * ad (c); show (c()) opens it full screen over the activity (a); a tap is a click (f); closing it
 * tells e. Before the SDK starts the load fails (b).
 */
public class CriteoInterstitialAd {
    private final Activity activity;
    private AdSdk.OnCriteoAdListener listener;
    private boolean loaded;
    private Dialog dialog;

    public CriteoInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(AdSdk.OnCriteoAdListener listener) {
        this.listener = listener;
    }

    /** Loads the interstitial. */
    public void e() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = AdSdk.isStarted();
                if (listener != null) {
                    if (loaded) {
                        listener.c(AdSdk.ADType.INTERSTITIAL);
                    } else {
                        listener.b(AdSdk.ADType.INTERSTITIAL);
                    }
                }
            }
        });
    }

    /** Shows the loaded interstitial full screen. */
    public void c() {
        if (!loaded || activity.isFinishing()) {
            return;
        }
        loaded = false;
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        TextView label = new TextView(activity);
        label.setText("Criteo");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.f(AdSdk.ADType.INTERSTITIAL);
                }
            }
        });
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.e(AdSdk.ADType.INTERSTITIAL);
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.a(AdSdk.ADType.INTERSTITIAL);
        }
    }

    /** Destroys the ad; an open one closes without telling the listener. */
    public void d() {
        listener = null;
        loaded = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
