// Stand-in for the Criteo SDK's banner view (its ad request and rendering): once the SDK has started,
// a load is filled with a plain local banner of the asked size, without a request.
package com.criteo.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.criteo.AdSdk;

/**
 * A Criteo banner: once the SDK has started, load (e) fills it with a plain local banner of its
 * size on the main thread and tells the listener (c); c shows it (impression, a); a tap is a click
 * (f). Before the SDK starts the load fails (b).
 */
public class CriteoBannerAd extends FrameLayout {
    private AdSdk.OnCriteoAdListener listener;
    private String size = "320x50";
    private Activity activity;
    private boolean loaded;

    public CriteoBannerAd(Context context) {
        super(context);
    }

    public void setSize(String size) {
        this.size = size;
    }

    /** The activity the banner shows in. */
    public void a(Activity activity) {
        this.activity = activity;
    }

    public void setAdListener(AdSdk.OnCriteoAdListener listener) {
        this.listener = listener;
    }

    /** Loads the banner. */
    public void e() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!AdSdk.isStarted()) {
                    if (listener != null) {
                        listener.b(AdSdk.ADType.BANNER);
                    }
                    return;
                }
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Criteo " + size);
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.CENTER);
                setBackgroundColor(0xFF3A5F8F);
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.f(AdSdk.ADType.BANNER);
                        }
                    }
                });
                loaded = true;
                if (listener != null) {
                    listener.c(AdSdk.ADType.BANNER);
                }
            }
        });
    }

    /** Shows the loaded banner: counts its impression. */
    public void c() {
        if (loaded && listener != null) {
            listener.a(AdSdk.ADType.BANNER);
        }
    }
}
