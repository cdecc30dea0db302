// Stand-in for the Smaato SOMA SDK (com.smaato.soma.internal.AdDownloaderFactory): makes the downloader
// of an ad view.
package com.smaato.soma.internal;

import android.content.Context;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.internal.connector.AdDownloaderImpl;

public class AdDownloaderFactory {
    private static final AdDownloaderFactory INSTANCE = new AdDownloaderFactory();

    public static AdDownloaderFactory getInstance() {
        return INSTANCE;
    }

    public AdDownloader createAdDownloader(Context context, Object owner) {
        return new AdDownloaderImpl(context);
    }
}
