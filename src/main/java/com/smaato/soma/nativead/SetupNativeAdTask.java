/*
 * Prepares a native ad before its first request: creates its downloader and registers the ad with
 * it both through a weak reference and directly, gives the downloader native settings with no
 * fixed dimension plus the user settings, and builds the grey Sponsored label.
 */
package com.smaato.soma.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.smaato.soma.AdDimension;
import com.smaato.soma.AdType;
import com.smaato.soma.R;
import com.smaato.soma.SafeTask;
import com.smaato.soma.internal.AdDownloaderFactory;
import com.smaato.soma.internal.connector.ContextHolder;

import java.lang.ref.WeakReference;

class SetupNativeAdTask extends SafeTask<Void> {
    final NativeAd nativeAd;
    final Context context;

    SetupNativeAdTask(NativeAd nativeAd, Context context) {
        this.nativeAd = nativeAd;
        this.context = context;
    }

    @Override
    public Void process() {
        nativeAd.adListenerReference = new WeakReference<>(nativeAd);
        nativeAd.adDownloader = AdDownloaderFactory.getInstance().createAdDownloader(context, null);
        nativeAd.adDownloader.addAdListenerReference(nativeAd.adListenerReference);

        nativeAd.adSettings.setAdType(AdType.NATIVE);
        nativeAd.adSettings.setAdDimension((AdDimension) null);
        nativeAd.adDownloader.setAdSettings(nativeAd.adSettings);
        nativeAd.adDownloader.setUserSettings(nativeAd.userSettings);
        nativeAd.adDownloader.addAdListener(nativeAd);

        //Adding a Sponsored label to the Native view
        nativeAd.context = context;
        nativeAd.sponsoredView = new TextView(context);
        nativeAd.sponsoredView.setText("Sponsored");
        nativeAd.sponsoredView.setId(R.id.native_ad_sponsored_view_id);
        // Text size 10 is in scaled pixels, the TextView default unit.
        nativeAd.sponsoredView.setTextSize(10);
        nativeAd.sponsoredView.setBackgroundColor(Color.GRAY);
        nativeAd.sponsoredView.setTextColor(Color.BLACK);
        // Alpha 125 of 255 makes the grey background about half transparent.
        nativeAd.sponsoredView.getBackground().setAlpha(125);

        // The shared context is set only if empty, so an earlier context is kept.
        if (ContextHolder.getInstance().getContext() == null) {
            ContextHolder.getInstance().setContext(context);
        }
        return null;
    }
}
