// Stand-in for the InMobi SDK (com.inmobi.ads.InMobiBanner): a banner of a placement; load fills it with a plain local
// banner of the set size in pixels (a zero placement or an SDK without account fails); a tap
// reports an interaction and leaving the app.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.Map;

public class InMobiBanner extends RelativeLayout {
    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    private final long placementId;
    private BannerAdListener listener;
    private boolean autoRefresh;
    private int widthPx = LayoutParams.MATCH_PARENT;
    private int heightPx = LayoutParams.WRAP_CONTENT;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setEnableAutoRefresh(boolean enabled) {
        autoRefresh = enabled;
    }

    public void setBannerSize(int widthPx, int heightPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == 0 || !InMobiSdk.isSDKInitialized()) {
                    listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus(
                            placementId == 0 ? InMobiAdRequestStatus.StatusCode.REQUEST_INVALID : InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
                    return;
                }
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Ad");
                label.setBackgroundColor(Color.LTGRAY);
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onAdInteraction(InMobiBanner.this, new HashMap<Object, Object>());
                            listener.onUserLeftApplication(InMobiBanner.this);
                        }
                    }
                });
                LayoutParams lp = new LayoutParams(widthPx, heightPx);
                lp.addRule(CENTER_IN_PARENT);
                addView(label, lp);
                listener.onAdLoadSucceeded(InMobiBanner.this);
            }
        });
    }

    public boolean isAutoRefreshEnabled() {
        return autoRefresh;
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
