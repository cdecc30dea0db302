// Stand-in for the Smaato SOMA SDK (com.smaato.soma.BaseView): an ad view that requests its ad through its
// downloader and, on a successful response, shows a plain local ad (a label); a tap on it reports the
// landing page opening to the banner state listener.
package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smaato.soma.internal.AdDownloaderFactory;
import com.smaato.soma.response.status.ResponseStatus;

public class BaseView extends FrameLayout {
    private final AdDownloader downloader;
    private BannerStateListener bannerStateListener;

    public BaseView(Context context) {
        super(context);
        downloader = AdDownloaderFactory.getInstance().createAdDownloader(context, this);
        downloader.addAdListener(new AdListenerInterface() {
            @Override
            public void onReceiveAd(AdDownloader adDownloader, AdResponse adResponse) {
                removeAllViews();
                if (adResponse.getStatus() == ResponseStatus.SUCCESS) {
                    showAd();
                }
            }
        });
    }

    private void showAd() {
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerStateListener != null) {
                    bannerStateListener.onWillOpenLandingPage(BaseView.this);
                }
            }
        });
        addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public AdSettings getAdSettings() {
        return downloader.getAdSettings();
    }

    public void addAdListener(AdListenerInterface listener) {
        downloader.addAdListener(listener);
    }

    public void setBannerStateListener(BannerStateListener listener) {
        this.bannerStateListener = listener;
    }

    public void asyncLoadNewBanner() {
        downloader.loadNewAd();
    }

    public void destroy() {
        downloader.destroy();
        removeAllViews();
    }
}
