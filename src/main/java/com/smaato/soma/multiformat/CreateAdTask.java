/*
 * Creates the objects a MultiFormatInterstitial works with before any load: a VideoAd and a
 * downloader from the shared factory, both stored on the owner.
 */
package com.smaato.soma.multiformat;

import com.smaato.soma.SafeTask;
import com.smaato.soma.internal.AdDownloaderFactory;
import com.smaato.soma.internal.connector.ContextHolder;
import com.smaato.soma.internal.connector.tracking.RequestTracker;
import com.smaato.soma.video.VideoAd;

class CreateAdTask extends SafeTask<Void> {
    final MultiFormatInterstitial owner;

    CreateAdTask(MultiFormatInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public Void process() {
        owner.videoAd = new VideoAd(owner.context);
        owner.adView = AdDownloaderFactory.getInstance().createAdDownloader(owner.context, null);
        // Registers the owner as the downloader's listener, which is how received responses reach
        // its onReceiveAd.
        owner.adView.addAdListener(owner);
        RequestTracker.getInstance().update();
        ContextHolder.getInstance().setContext(owner.context);
        return null;
    }
}
