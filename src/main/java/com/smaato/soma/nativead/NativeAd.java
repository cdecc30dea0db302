// Stand-in for the Smaato SOMA SDK's native ad (com.smaato.soma.nativead.NativeAd), the owner of the SDK's
// bundled native tasks (com/smaato/soma/nativead): it requests a native ad for its ad space into an
// app-given RelativeLayout, shows the ad's title, text and images there with a "Sponsored" label, and
// tells its listener once the images have loaded; a tap opens the click URL.
package com.smaato.soma.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.moat.analytics.mobile.sma.NativeDisplayTracker;
import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdResponse;
import com.smaato.soma.AdSettings;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.UserSettings;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public class NativeAd implements AdListenerInterface {
    public enum NativeType {
        ALL, NEWS_FEED
    }

    public interface NativeAdTypeListener {
        void onError(ErrorCode errorCode, String message);
    }

    class CommonOnClickListener implements View.OnClickListener {
        final NativeAd nativeAd = NativeAd.this;
        final String clickUrl;
        final String clickTracker;

        CommonOnClickListener(String clickUrl, String clickTracker) {
            this.clickUrl = clickUrl;
            this.clickTracker = clickTracker;
        }

        @Override
        public void onClick(View v) {
            new NativeClickTask(this).execute();
        }
    }

    Context context;
    AdDownloader adDownloader;
    WeakReference<AdListenerInterface> adListenerReference;
    AdListenerInterface adListener;
    final AdSettings adSettings = new AdSettings();
    final UserSettings userSettings = new UserSettings();
    AtomicInteger counter;
    RelativeLayout layoutContainer;
    TextView sponsoredView;
    TextView titleView;
    TextView descriptionView;
    ImageView iconView;
    ImageView mainImageView;
    boolean loading;
    NativeType nativeType;
    NativeAdData nativeAdData;
    String requestId;
    AdDownloader sender;
    AdResponse lastResponse;
    private NativeAdTypeListener nativeAdTypeListener;
    private final AtomicInteger pendingImageLoads = new AtomicInteger();
    private final NativeDisplayTracker tracker = new NativeDisplayTracker();
    private AdResponse notifiedResponse;

    public NativeAd(Context context) {
        new SetupNativeAdTask(this, context).execute();
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    /** Hears the response once the ad is shown in its layout. */
    public void setAdListener(AdListenerInterface adListener) {
        this.adListener = adListener;
    }

    public void loadAd(NativeType nativeType, NativeAdTypeListener listener) {
        loading = true;
        new LoadNativeAdTask(this, listener, nativeType).execute();
    }

    public void refresh() {
        new RefreshNativeAdTask(this).execute();
    }

    void registerLayout(RelativeLayout layout) {
        layoutContainer = layout;
        layout.setOnTouchListener(new NativeAdClickListener(this));
    }

    void setNativeType(NativeType nativeType) {
        this.nativeType = nativeType;
    }

    void setNativeAdTypeListener(NativeAdTypeListener listener) {
        this.nativeAdTypeListener = listener;
    }

    NativeAdTypeListener getNativeAdTypeListener() {
        return nativeAdTypeListener;
    }

    void configureFor(NativeType nativeType) {
        prepareViews(true, true, true, nativeType == NativeType.NEWS_FEED);
    }

    /** Puts a fresh set of the asked-for views, and the "Sponsored" label, in the layout. */
    void prepareViews(boolean title, boolean description, boolean icon, boolean mainImage) {
        if (layoutContainer == null) {
            return;
        }
        layoutContainer.removeAllViews();
        titleView = title ? new TextView(context) : null;
        descriptionView = description ? new TextView(context) : null;
        iconView = icon ? new ImageView(context) : null;
        mainImageView = mainImage ? new ImageView(context) : null;
        View previous = null;
        for (View view : new View[]{iconView, titleView, descriptionView, mainImageView}) {
            if (view == null) {
                continue;
            }
            view.setId(View.generateViewId());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (previous != null) {
                params.addRule(RelativeLayout.BELOW, previous.getId());
            }
            layoutContainer.addView(view, params);
            previous = view;
        }
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutContainer.addView(sponsoredView, labelParams);
    }

    View getAdView() {
        return layoutContainer;
    }

    void processAdResponse(AdResponse response) {
        NativeAdData data = response.getNativeAdData();
        data.setClickUrl(response.getClickUrl());
        displayNativeAd(data);
    }

    void displayNativeAd(NativeAdData data) {
        if (layoutContainer == null) {
            return;
        }
        if (titleView == null && descriptionView == null && iconView == null && mainImageView == null) {
            prepareViews(true, true, true, true);
        }
        if (titleView != null) {
            titleView.setText(data.getTitle());
        }
        if (descriptionView != null) {
            descriptionView.setText(data.getText());
        }
        if (iconView != null && data.getIconUrl() != null) {
            new ImageLoadTask(this, iconView).execute(data.getIconUrl());
        }
        if (mainImageView != null && data.getMainImageUrl() != null) {
            new ImageLoadTask(this, mainImageView).execute(data.getMainImageUrl());
        }
        layoutContainer.setOnClickListener(new CommonOnClickListener(data.getClickUrl(), null));
    }

    boolean hasThirdPartyAd(NativeAdData data) {
        return data != null && data.getThirdPartyNativeAd() != null;
    }

    AtomicInteger getPendingImageLoads() {
        return pendingImageLoads;
    }

    /** Tells the listener about the last response once its images have loaded, once per response. */
    void notifyIfReady() {
        if (pendingImageLoads.get() > 0 || adListener == null || lastResponse == null || lastResponse == notifiedResponse) {
            return;
        }
        notifiedResponse = lastResponse;
        new Handler(Looper.getMainLooper()).post(new NativeAdNotifier(this));
    }

    /** With no ad server here there is no click tracker to call; a tracker URL is only logged. */
    void trackClick(String clickTracker) {
        if (clickTracker != null) {
            Log.d("NativeAd", "click tracker " + clickTracker);
        }
    }

    void trackInteraction(NativeDisplayTracker.MoatUserInteractionType type) {
        tracker.reportUserInteractionEvent(type);
    }

    @Override
    public void onReceiveAd(AdDownloader adDownloader, AdResponse adResponse) {
        new ProcessNativeAdTask(this, adResponse, adDownloader).execute();
    }
}
