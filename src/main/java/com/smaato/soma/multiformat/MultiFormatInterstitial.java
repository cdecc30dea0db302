/*
 * Lets an app load one interstitial whose format is known only once the response arrives. The
 * constructor builds a VideoAd and a downloader; loadAd asks the downloader for a multi-format ad;
 * onReceiveAd then picks display or video by the response type and makes either an Interstitial or
 * the VideoAd the delegate. isReady, showInterstitial and destroy act through that delegate, so
 * before a response is handled isReady returns false, showInterstitial only logs, and destroy logs
 * before releasing the ad objects. Each step runs as a task reading and writing the shared
 * package-private fields.
 */
package com.smaato.soma.multiformat;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdLoadInterface;
import com.smaato.soma.AdResponse;
import com.smaato.soma.AdSettings;
import com.smaato.soma.AdSettingsProvider;
import com.smaato.soma.AdType;
import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.video.VideoAd;

/**
 * The MultiFormatInterstitial class represents an interstitial ad of any ad format.
 **/
public class MultiFormatInterstitial implements AdListenerInterface, AdLoadInterface, AdSettingsProvider {

    private static final String TAG = MultiFormatInterstitial.class.getSimpleName();

    final     Context                   context;
    AdDownloader adView;
    VideoAd                   videoAd;
    /**
     * Null until a display or video response is processed; set by ShowInterstitialTask or
     * LoadInterstitialTask.
     */
    InterstitialController delegate;
    /**
     * Must be set before a response arrives, since the response tasks call it without a null
     * check.
     */
    InterstitialAdListener                 listener;
    String                              requestId;

    public MultiFormatInterstitial(final Context context) {
        this.context = context;
        initialize();
    }

    private void initialize() {
        new CreateAdTask(this).execute();
    }

    /** This method cleans up objects for the multi format interstitial */
    public void destroy() {
        if (delegate == null) {
            Debugger.showLog(new LogMessage(TAG, "Multi-ad format interstitial isn't ready", 1, DebugCategory.ERROR));
        }
        else {
            delegate.destroy();
        }
        // videoAd and adView are released whether or not a delegate exists; the null checks cover
        // the case that CreateAdTask never set them.
        if (videoAd != null) {
            videoAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public AdSettings getAdSettings() {
        return new GetAdSettingsTask(this).execute();
    }

    /** @return boolean if multi format interstitial is ready */
    public boolean isReady() {
        return (delegate != null && delegate.isReady());
    }

    /**
     * Starts the multi-ad format interstitial if it is ready. If it is not ready an error is logged
     */
    public void showInterstitial() {
        if (delegate == null) {
            Debugger.showLog(new LogMessage(TAG, "Multi-ad format interstitial isn't ready", 1, DebugCategory.ERROR));
        }
        else {
            delegate.show();
        }
    }

    final void loadVideo(AdDownloader adView, AdResponse adResponse) {
        new LoadInterstitialTask(this, adView, adResponse).execute();
    }

    @VisibleForTesting
    boolean isVideoFormat(AdType format) {
        return format == AdType.VIDEO || format == AdType.VAST;
    }

    final void loadDisplay(AdDownloader adView, AdResponse adResponse) {
        new ShowInterstitialTask(this, adView, adResponse).execute();
    }

    @Override
    public void loadAd() {
        new SetupInterstitialTask(this).execute();
    }

    @Override
    public void onReceiveAd(AdDownloader adView, final AdResponse adResponse) {
        new ProcessLoadedAdTask(this, adResponse, adView).execute();
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @VisibleForTesting
    boolean isDisplayFormat(AdType format) {
        // DISPLAY, IMAGE and RICH_MEDIA go to the Interstitial path; any other type except VIDEO
        // and VAST loads nothing.
        return format == AdType.DISPLAY || format == AdType.IMAGE || format == AdType.RICH_MEDIA;
    }
}
