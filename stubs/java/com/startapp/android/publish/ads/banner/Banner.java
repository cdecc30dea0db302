// Stand-in for the StartApp SDK (com.startapp.android.publish.ads.banner.Banner): a banner; loadAd fills it with a plain
// local banner of the asked size in dp (fails while the SDK has no app id); a tap reports a click.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends RelativeLayout {
    private final BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadAd(final int widthDp, final int heightDp) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!StartAppSDK.isInitialized()) {
                    if (listener != null) {
                        listener.onFailedToReceiveAd(Banner.this);
                    }
                    return;
                }
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setGravity(Gravity.CENTER);
                label.setBackgroundColor(Color.LTGRAY);
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(Banner.this);
                        }
                    }
                });
                float d = getResources().getDisplayMetrics().density;
                LayoutParams lp = new LayoutParams(Math.round(widthDp * d), Math.round(heightDp * d));
                lp.addRule(CENTER_IN_PARENT);
                addView(label, lp);
                if (listener != null) {
                    listener.onReceiveAd(Banner.this);
                }
            }
        });
    }
}
